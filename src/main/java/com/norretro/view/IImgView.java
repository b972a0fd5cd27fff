/*
 * Callback receiving a list of Img items once they are loaded.
 */
package com.norretro.view;

import com.norretro.bean.Img;

import java.util.List;

public interface IImgView {


	void img(List<Img> data);
	
}
