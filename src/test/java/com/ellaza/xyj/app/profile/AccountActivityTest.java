package com.ellaza.xyj.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.user.AccountActivity;
import com.ellaza.xyj.app.activity.usercenter.UserBackGroundActivity;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backendstub.ShopBackend;

/** The profile, editing the nickname and choosing a background; a new avatar kept by later edits. */
public class AccountActivityTest extends AppTestBase {

	/**
	 * The profile's nickname, qq, sex and background are what the later saves are expected to send
	 * back unchanged.
	 */
	@Override
	protected String seed() {
		return "{'user_modify':{'code':200,'msg':'ok','data':{'obj':{'nickname':'老王','imgUrl':'http://img/head.png',"
				+ "'backgroudUrl':'http://img/bg0.png','level':'3','sex':'男','birthday':'1990-01-02',"
				+ "'telephone':'13800000000','qq':'12345','weChat':'wx_wang'}}},"
				+ "'user_save':{'code':200,'msg':'保存成功'},"
				+ "'upfile':{'code':200,'msg':'ok','data':{'url':'http://img/new.png'}},"
				+ "'baseData_codeList':{'code':200,'msg':'ok','data':{'items':[{'url':'http://img/bg1.png'},{'url':'http://img/bg2.png'}]}}}";
	}

	@Test
	public void editsTheNicknameAndChoosesABackground() {
		signIn("7", "wang");
		AccountActivity account = start(AccountActivity.class, intent(AccountActivity.class));
		await("user_modify");
		waitForText(account, "老王");
		List<String> shown = texts(account.findViewById(R.id.ll_account_bgll));
		assertTrue(shown.toString(), shown.contains("老王"));
		assertTrue(shown.toString(), shown.contains("等级：3"));

		click(account, R.id.tv_account_name);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.tv_ua_tv)).setText("小王");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Map<String, String> saved = await("user_save").params;
		assertEquals("小王", saved.get("nickname"));
		assertEquals("12345", saved.get("qq"));
		assertEquals("男", saved.get("sex"));
		// The save sends the whole profile, so the fields not edited keep the values loaded from
		// user_modify.
		assertEquals("http://img/bg0.png", saved.get("backgroudUrl"));

		// Cleared so that the next user_save awaited is the one sent after a background is chosen.
		backend.clearRequests();
		click(account, R.id.ll_account_bgll);
		Intent bgIntent = nextStarted(account);
		assertEquals(UserBackGroundActivity.class.getName(), bgIntent.getComponent().getClassName());
		UserBackGroundActivity bg = start(UserBackGroundActivity.class, bgIntent);
		await("baseData_codeList");
		RecyclerView grid = (RecyclerView) bg.findViewById(R.id.rcv_userbg);
		waitFor("the backgrounds", () -> grid.findViewHolderForAdapterPosition(1) != null);
		assertEquals(2, grid.getAdapter().getItemCount());
		// Position 1 is the second background, so the result must be bg2.png.
		grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_ub_bg).performClick();
		click(bg, R.id.tv_ubg_complete);
		assertEquals("http://img/bg2.png", shadowOf(bg).getResultIntent().getStringExtra("backgroundUrl"));

		// Robolectric does not hand a started activity's result back on its own. The background
		// screen's result is delivered by hand, with the same intent that started it.
		shadowOf(account).receiveResult(bgIntent, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
		saved = await("user_save").params;
		assertEquals("http://img/bg2.png", saved.get("backgroudUrl"));
		assertEquals("小王", saved.get("nickname"));
	}

	@Test
	public void aQQEditAfterAnUploadKeepsTheNewAvatar() throws Exception {
		signIn("7", "wang");
		AccountActivity account = start(AccountActivity.class, intent(AccountActivity.class));
		waitForText(account, "老王");
		click(account, R.id.iv_account_headIcon);
		// Item 0 of the avatar dialog is the album.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);// 相册
		File photo = File.createTempFile("head", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The picked photo is uploaded, and the upload reply's url becomes logoUrl in the save
		// that follows.
		shadowOf(account).receiveResult(nextStarted(account), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals("http://img/new.png", await("user_save").params.get("logoUrl"));

		// Cleared so that the user_save awaited below is the QQ save, not the avatar save.
		backend.clearRequests();
		click(account, R.id.kvr_account_qqNum);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.tv_ua_tv)).setText("54321");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Map<String, String> saved = await("user_save").params;
		assertEquals("54321", saved.get("qq"));
		// The QQ save must still carry the uploaded url as logoUrl, not the avatar loaded at
		// start. Every save sends the whole profile.
		assertEquals("http://img/new.png", saved.get("logoUrl"));
	}
}
