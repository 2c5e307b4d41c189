/*
 * Covers the address screens against seeded list, region, save and delete replies. A city-list
 * reply builder and a row-tapping helper walk SelectPCDActivity through province, city and
 * district, handing each tap the reply its next request will get. The tests check the saved
 * fields, the deleted id, the form's first-empty-field toast and that a new province clears the
 * old lower levels.
 */
package com.ellaza.xyj.app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.address.AddAddressActivity;
import com.ellaza.xyj.app.activity.address.MyAddressActivity;
import com.ellaza.xyj.app.activity.address.SelectPCDActivity;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The address list, adding an address with its region, deleting one, the form's empty-field
 * check and the region picker dropping the lower levels of an earlier province.
 */
public class AddressTest extends AppTestBase {

	@Override
	protected String seed() {
		// There are two addresses with ids 11 and 12, two provinces with ids 1 and 2, and plain
		// success replies for save and delete.
		return "{'address_list':{'code':200,'msg':'ok','data':{'total':2,'items':["
				+ "{'addressId':11,'consignee':'张三','telephone':'13800000001','address':'长江路1号','status':'1'},"
				+ "{'addressId':12,'consignee':'李四','telephone':'13800000002','address':'黄河路2号','status':'0'}]}},"
				+ "'baseData_cityList':" + cities("1:浙江省", "2:江苏省") + ","
				+ "'address_save':{'code':200,'msg':'保存成功'},"
				+ "'address_del':{'code':200,'msg':'ok'}}";
	}

	/** A baseData_cityList reply holding the given "id:name" entries. */
	private static String cities(String... entries) {
		// For example, cities("1:浙江省", "2:江苏省") yields two items with cityId 1 and 2. With no
		// entries it yields an empty items list, as a district tap needs.
		StringBuilder items = new StringBuilder();
		for (String e : entries) {
			// Only the text before the first colon and between the first and second colons is
			// used, so a name must not contain a colon.
			String[] p = e.split(":");
			// A comma is added only before the second and later items, so the list has no leading
			// comma.
			items.append(items.length() == 0 ? "" : ",").append("{'cityId':").append(p[0]).append(",'name':'").append(p[1]).append("'}");
		}
		return json("{'code':200,'msg':'ok','data':{'items':[" + items + "]}}");
	}

	/** Taps a row of a SelectPCD list once it is there; the baseData_cityList request it makes gets nextReply. */
	private void tap(Activity pcd, int listId, int position, String... nextReply) {
		ListView list = (ListView) pcd.findViewById(listId);
		// The list fills asynchronously after its city-list reply, so the row must exist before it
		// can be tapped.
		waitFor("row " + position + " of the region list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		// The reply is set before the click because the tap itself fires the next city-list
		// request.
		backend.setReply("baseData_cityList", cities(nextReply));
		// Requests are cleared so the caller's await sees only the request made by this tap.
		backend.clearRequests();
		// getView with a null convert view builds the row from the adapter, so the row need not be
		// on screen to be clicked.
		list.getAdapter().getView(position, null, list).findViewById(R.id.tv_pcd_add).performClick();
		idle();
	}

	/**
	 * The tall screen qualifier gives the list room to lay out its rows, so getChildAt and text
	 * lookups find them.
	 */
	@Test
	@Config(qualifiers = "h1000dp")
	public void listsTheAddressesAndAddsOneWithItsRegion() {
		signIn("7", "wang");
		MyAddressActivity my = start(MyAddressActivity.class, intent(MyAddressActivity.class));
		waitForText(my.findViewById(R.id.xlistview), "张三");
		List<String> rows = texts(my.findViewById(R.id.xlistview));
		assertTrue(rows.toString(), rows.contains("张三") && rows.contains("地址：黄河路2号") && rows.contains("电话：13800000002"));

		click(my, R.id.Btn_addNew);
		AddAddressActivity add = start(AddAddressActivity.class, nextStarted(my));
		type(add, R.id.EditText_name, "王五");
		type(add, R.id.EditText_phone, "13900000003");
		type(add, R.id.EditText_addr, "珠江路3号");
		type(add, R.id.et_address_zipcode, "310000");
		click(add, R.id.ll_address_pcd);
		Intent pcdIntent = nextStarted(add);
		SelectPCDActivity pcd = start(SelectPCDActivity.class, pcdIntent);
		await("baseData_cityList");
		tap(pcd, R.id.lv_pcd_province, 0, "101:杭州市");
		// parentId 1 is the cityId of the first seeded province, 浙江省.
		assertEquals("1", await("baseData_cityList").params.get("parentId"));
		tap(pcd, R.id.lv_pcd_city, 0, "1001:西湖区", "1002:上城区");
		assertEquals("101", await("baseData_cityList").params.get("parentId"));
		// Position 1 is 上城区. No reply is passed because picking a district makes no further
		// request and finishes the picker.
		tap(pcd, R.id.lv_pcd_district, 1);
		assertTrue(pcd.isFinishing());
		// The picker's result is handed to the form by hand, so the form receives the chosen
		// region as it would from onActivityResult.
		shadowOf(add).receiveResult(pcdIntent, shadowOf(pcd).getResultCode(), shadowOf(pcd).getResultIntent());

		click(add, R.id.Btn_save);
		Map<String, String> sent = await("address_save").params;
		assertEquals("王五", sent.get("consignee"));
		assertEquals("13900000003", sent.get("telephone"));
		assertEquals("珠江路3号", sent.get("address"));
		assertEquals("310000", sent.get("zipCode"));
		assertEquals("浙江省", sent.get("province"));
		assertEquals("杭州市", sent.get("city"));
		assertEquals("上城区", sent.get("district"));
		// The uid comes from signIn("7", ...) and not from the form.
		assertEquals("7", sent.get("uid"));
		waitFor("the address screen closed", add::isFinishing);
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void deleteSendsTheIdAndDropsTheRow() {
		signIn("7", "wang");
		MyAddressActivity my = start(MyAddressActivity.class, intent(MyAddressActivity.class));
		waitForText(my.findViewById(R.id.xlistview), "李四");
		ListView list = (ListView) my.findViewById(R.id.xlistview);
		// Child 2 is the 李四 row, which is why the expected id below is 12.
		list.getChildAt(2).findViewById(R.id.ll_additem_del).performClick();
		assertEquals("12", await("address_del").params.get("addressId"));
		waitForToast("操作成功");
		List<String> rows = texts(my.findViewById(R.id.xlistview));
		assertTrue(rows.toString(), rows.contains("张三") && !rows.contains("李四"));
	}

	@Test
	public void theFormReportsTheFirstEmptyFieldAndSendsNothing() {
		signIn("7", "wang");
		AddAddressActivity add = start(AddAddressActivity.class, intent(AddAddressActivity.class));
		click(add, R.id.Btn_save);
		// Nothing has been typed, so the name field is the first one reported.
		assertEquals("请输入用户名！", toast());
		type(add, R.id.EditText_name, "王五");
		type(add, R.id.EditText_phone, "13900000003");
		type(add, R.id.EditText_addr, "珠江路3号");
		type(add, R.id.et_address_zipcode, "310000");
		click(add, R.id.Btn_save);
		// All text fields are filled, so the missing region is what blocks the save.
		assertEquals("请选择省！", toast());
		settle();
		assertNull(backend.last("address_save"));
	}

	@Test
	public void aNewProvinceDropsTheCitiesAndDistrictsOfTheOldOne() {
		SelectPCDActivity pcd = start(SelectPCDActivity.class, intent(SelectPCDActivity.class));
		await("baseData_cityList");
		tap(pcd, R.id.lv_pcd_province, 0, "101:杭州市");
		await("baseData_cityList");
		tap(pcd, R.id.lv_pcd_city, 0, "1001:西湖区");
		waitForText(pcd.findViewById(R.id.lv_pcd_district), "西湖区");
		// Position 1 is 江苏省, id 2, and its reply holds only 南京市.
		tap(pcd, R.id.lv_pcd_province, 1, "201:南京市");
		waitForText(pcd.findViewById(R.id.lv_pcd_city), "南京市");
		assertTrue(texts(pcd.findViewById(R.id.lv_pcd_district)).isEmpty());
		assertEquals("[南京市]", texts(pcd.findViewById(R.id.lv_pcd_city)).toString());
	}
}
