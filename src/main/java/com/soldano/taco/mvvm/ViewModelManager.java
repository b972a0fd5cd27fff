package com.soldano.taco.mvvm;

import com.belrevio.jindouyun.base.ViewModelPlist;

/**
 * Makes the view model that ViewModelPlist pairs with a screen, and gives each one its own id.
 */
public class ViewModelManager {

	private static ViewModelManager manager;

	private int count;

	private ViewModelManager() {
	}

	public static synchronized ViewModelManager manager() {
		if (manager == null) {
			manager = new ViewModelManager();
		}
		return manager;
	}

	/**
	 * A new view model for the screen of that class name, or null when ViewModelPlist names none
	 * for it.
	 */
	public synchronized BaseViewModel newViewModel(String controllerName) {
		String viewModelName = ViewModelPlist.hashMap.get(controllerName);
		if (viewModelName == null) {
			return null;
		}
		BaseViewModel viewModel;
		try {
			viewModel = (BaseViewModel) Class.forName(viewModelName).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot make " + viewModelName + " for " + controllerName, e);
		}
		count++;
		viewModel.setViewModelId(viewModelName + "#" + count);
		return viewModel;
	}
}
