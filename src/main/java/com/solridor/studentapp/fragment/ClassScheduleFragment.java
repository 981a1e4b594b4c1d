/*
 * Loads the class-schedule location list once for the signed-in user and passes it to the view. On
 * resume, a getClassSchedule1 request is built from the stored user's location and contact IDs and
 * queued through a ServiceCallback that receives this fragment for both arguments; willStartCall
 * and didFinishCall show and hide the loader. A successful reply sets dataLoaded, so later resumes
 * skip the fetch. A failure only shows a toast and leaves the flag false, so the next resume tries
 * again.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ClassScheduleLocationResponse;
import com.solridor.studentapp.view.ClassScheduleFragmentView;

import java.util.HashMap;
import java.util.Map;

public class ClassScheduleFragment extends BaseFragment implements ServiceSecondaryEventHandler {

	Boolean dataLoaded = false;
	@Override
	public void willStartCall() {
		showLoader();
	}

	@Override
	public void didFinishCall(boolean wasSuccess) {
		hideLoader();
	}

	@Override
	protected BaseView getViewForController(Controller controller) {
		return new ClassScheduleFragmentView(controller);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!dataLoaded) {
			getClassSchedule();
		}
	}

	private void getClassSchedule() {
		Map<String, String> map = new HashMap<>();
		map.put("action", "getClassSchedule1");
		map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
		// Both IDs are read from the shared AppConfig user entity when the request is built, so
		// changing the stored member changes what the next request asks for.
		map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
		map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
		((ServiceFactory) serviceFactory).getService().GetClassScheduleLocations(map)
				.enableRetry(false).enqueue(new ServiceCallback<ClassScheduleLocationResponse>(this, this) {
			@Override
			protected void onSuccess(ClassScheduleLocationResponse obj, int statusCode) {
				dataLoaded = true;
				((ClassScheduleFragmentView) view).setLocationList(obj.getList());

			}

			@Override
			protected void onFailure(String offlineMessage, int statusCode) {
				showToast(offlineMessage);
			}
		});
	}
}
