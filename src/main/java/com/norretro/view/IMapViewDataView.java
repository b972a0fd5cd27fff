/*
 * Callback delivering the list of RsCompany entries on success.
 */
package com.norretro.view;

import com.belrevio.jindouyun.networkservice.model.RsCompany;

import java.util.List;

public interface IMapViewDataView {
	
	void success(List<RsCompany> data);

}
