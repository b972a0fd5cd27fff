/*
 * Callback delivering one page of RsElite items along with the page count.
 */
package com.norretro.view;

import com.belrevio.jindouyun.networkservice.model.RsElite;

import java.util.List;

public interface IYGListView {
	
	void success(List<RsElite> data,int pageCount);

}
