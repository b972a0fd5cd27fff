/*
 * Callback delivering one page of Red items along with the page count.
 */
package com.norretro.view;

import com.norretro.bean.Red;

import java.util.List;

public interface IRedListView {
	
	void success(List<Red> data,int pageCount);

}
