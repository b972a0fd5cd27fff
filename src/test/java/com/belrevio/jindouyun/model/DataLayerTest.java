/*
 * Calls view models directly with a TaskToken naming the backend method and a parameter map, then
 * reads the response code and the fields the view model fills in. A single backend seeded with one
 * user, three 上海 products and three companies runs for the whole class. The tests cover login
 * success and failure, product paging, and company distance sorting limited to the user's city.
 */
package com.belrevio.jindouyun.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

/**
 * Requests go from a view model through CreditServiceMediator to the backend stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * The 北京 company sits at the same coordinates as the user in the distance test, so only the
	 * city filter can exclude it.
	 */
	private static final String SEED = "{"
			+ "\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"mobile\":\"13800000001\","
			+ "\"password\":\"secret1\",\"nickName\":\"Ann\"}],"
			+ "\"products\":[{\"productId\":1,\"title\":\"P1\",\"city\":\"上海\"},"
			+ "{\"productId\":2,\"title\":\"P2\",\"city\":\"上海\"},{\"productId\":3,\"title\":\"P3\",\"city\":\"上海\"}],"
			+ "\"companies\":[{\"companyId\":1,\"companyName\":\"Far\",\"city\":\"上海\",\"latitude\":31.0,\"longitude\":121.0},"
			+ "{\"companyId\":2,\"companyName\":\"Near\",\"city\":\"上海\",\"latitude\":31.23,\"longitude\":121.47},"
			+ "{\"companyId\":3,\"companyName\":\"Elsewhere\",\"city\":\"北京\",\"latitude\":31.23,\"longitude\":121.47}]}";

	private static BackendServer server;

	@BeforeClass
	public static void startServer() {
		// Started once for all tests in the class on port 81; the tests only read from it, so they
		// can share it.
		server = BackendServer.start(SEED, 81);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}


	@Test
	public void loginReturnsTheStoredUser() {
		LoginViewModel viewModel = new LoginViewModel();
		ServiceResponse response = viewModel.execute(token("doLogin"), params("userName", "13800000001", "password", "secret1"));
		assertEquals(200, response.getReturnCode());
		// On success the view model stores the returned user in its user field.
		assertEquals(1, viewModel.user.getUserId());
		assertEquals("Ann", viewModel.user.getNickName());
	}

	@Test
	public void wrongPasswordFailsWithTheServersMessage() {
		LoginViewModel viewModel = new LoginViewModel();
		ServiceResponse response = viewModel.execute(token("doLogin"), params("userName", "13800000001", "password", "nope"));
		// A wrong password returns code 1 with the server's message, and the view model leaves
		// user null.
		assertEquals(1, response.getReturnCode());
		assertEquals("密码错误", response.getReturnDesc());
		assertNull(viewModel.user);
	}

	@Test
	public void productListPages() {
		MainPageViewModel viewModel = new MainPageViewModel();
		Set<Integer> seen = new HashSet<Integer>();
		viewModel.execute(token("getResourceProduct"), params("pageNum", 1, "pageSize", 2, "city", "上海"));
		assertEquals(2, viewModel.resourceProducts.size());
		for (RsProduct product : viewModel.resourceProducts) {
			seen.add(product.getProductId());
		}
		viewModel.execute(token("getResourceProduct"), params("pageNum", 2, "pageSize", 2, "city", "上海"));
		// Three products with pageSize 2: page one has 2 and page two the remaining 1; three
		// distinct ids across both pages show the pages neither overlap nor skip.
		assertEquals(1, viewModel.resourceProducts.size());
		seen.add(viewModel.resourceProducts.get(0).getProductId());
		assertEquals(3, seen.size());
	}

	@Test
	public void companiesByDistanceKeepTheirCityAndSortNearestFirst() {
		MainPageViewModel viewModel = new MainPageViewModel();
		viewModel.execute(token("getResCompaniesByDistance"), params("city", "上海", "userLongitude", "121.47",
				"userLatitude", "31.23", "sortType", "3", "userId", "1", "pageNum", "1", "pageSize", "10"));
		List<RsCompany> companies = viewModel.resourceCompanies;
		// Only the two 上海 companies come back; Near sits at the user's position, Far about 0.23°
		// lat and 0.47° lng away.
		assertEquals(2, companies.size());
		assertEquals("Near", companies.get(0).getCompanyName());
	}

	private static TaskToken token(String method) {
		TaskToken token = new TaskToken();
		// The method name is the only field the view model reads here to choose the request.
		token.method = method;
		return token;
	}

	/**
	 * Takes alternating key/value arguments; a key must be a String, an odd count throws at
	 * keyValues[i + 1], and a repeated key keeps the later value.
	 */
	private static HashMap<String, Object> params(Object... keyValues) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return params;
	}
}
