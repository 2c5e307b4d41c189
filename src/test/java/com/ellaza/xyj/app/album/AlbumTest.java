/*
 * Tests the photo picker with Robolectric. Pictures are put into MediaStore, the seek post screen
 * opens the album through its upload dialog, and the folder and image screens are walked in turn.
 * Ticks on the grid toggles are checked against the nine-photo limit and against the upload
 * requests the backend records. AlbumUtil's instance and Bimp.tempSelectBitmap are static, so they
 * carry over between tests unless the @Before method resets them. Until a test changes it, every
 * upfile reply is the seeded one.
 */
package com.ellaza.xyj.app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.album.AlbumFolderActivity;
import com.ellaza.xyj.app.activity.album.AlbumImageActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekSaveActivity;
import com.ellaza.xyj.app.util.AlbumUtil;
import com.ellaza.xyj.app.util.Bimp;
import com.ycaomall.user.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backendstub.ShopBackend;

/** Picking photos from the device's album for a seek post. */
public class AlbumTest extends AppTestBase {

	@Override
	protected String seed() {
		// Every upload gets 1.jpg; the two-photo test switches the reply so that its second photo
		// can be told apart.
		return "{'upfile':{'code':200,'msg':'ok','data':{'url':'http://img/1.jpg'}}}";
	}

	/** Each test is a fresh start of the app: the album's folders are read anew and nothing is picked. */
	@Before
	public void freshAlbum() throws Exception {
		// Setting the private static field to null makes the album folders be scanned again from
		// this test's MediaStore rows.
		Field instance = AlbumUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Picks left from an earlier test would count toward the limit and toward the ok button's
		// count.
		Bimp.tempSelectBitmap.clear();
	}

	@Test
	public void twoPickedPhotosAreUploadedForTheSeekPost() {
		signIn("7", "tom");
		putPhotos(3);
		ActivityController<SeekSaveActivity> seek = Robolectric.buildActivity(SeekSaveActivity.class,
				intent(SeekSaveActivity.class).putExtra("type", "1")).setup();
		AlbumImageActivity images = openTheAlbum(seek.get());
		GridView grid = (GridView) images.findViewById(R.id.myGrid);
		assertEquals(3, grid.getAdapter().getCount());
		// Ticks positions 0 and 2 of the 3 pictures, so the label reads 2 of 9.
		tick(grid, 0);
		tick(grid, 2);
		assertEquals("完成(2/9)", ((TextView) images.findViewById(R.id.ok_button)).getText().toString());

		click(images, R.id.ok_button);
		// the second upload follows the first one's reply: it gets its own address
		GridView photos = (GridView) seek.get().findViewById(R.id.gridview);
		// The photo adapter changes once the first upload's reply adds a photo. The reply is
		// switched then, so the second upload returns 2.jpg, which the deletion check below relies
		// on.
		photos.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				backend.setReply("upfile", json("{'code':200,'msg':'ok','data':{'url':'http://img/2.jpg'}}"));
			}
		});
		// Uploads start once this intent reaches the seek screen; the failure test stops the
		// backend just before this call.
		seek.newIntent(nextStarted(images));
		waitFor("two photos shown", () -> photos.getChildCount() == 2);
		List<ShopBackend.Request> uploads = new ArrayList<ShopBackend.Request>();
		for (ShopBackend.Request r : backend.requests()) {
			if ("upfile".equals(r.action)) {
				uploads.add(r);
			}
		}
		assertEquals(2, uploads.size());
		// The second upload carries the picture as a multipart part named file.
		assertTrue(uploads.get(1).files.containsKey("file"));
		assertEquals(2, photos.getAdapter().getCount());

		// × on the second photo leaves the first
		photos.getChildAt(1).findViewById(R.id.Btn_item_del).performClick();
		assertEquals(1, photos.getAdapter().getCount());
		// Deleting index 1 leaves the item whose url came from the first reply.
		assertEquals("http://img/1.jpg", photos.getAdapter().getItem(0));
	}

	@Test
	public void aFailedUploadEndsTheBatch() throws Exception {
		signIn("7", "tom");
		putPhotos(1);
		ActivityController<SeekSaveActivity> seek = Robolectric.buildActivity(SeekSaveActivity.class,
				intent(SeekSaveActivity.class).putExtra("type", "1")).setup();
		AlbumImageActivity images = openTheAlbum(seek.get());
		tick((GridView) images.findViewById(R.id.myGrid), 0);
		click(images, R.id.ok_button);

		// Stopped after the pick but before the new intent, so the first upload fails.
		backend.stop();// no network
		seek.newIntent(nextStarted(images));
		waitForToast("网络连接失败");
		// Lets the failure callback finish before the dialog and the emptied pick list are
		// checked.
		waitForReplies();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Bimp.tempSelectBitmap.isEmpty());
	}

	@Test
	public void aTenthPhotoIsRefused() {
		// Ten pictures: one more than the nine allowed.
		putPhotos(10);
		AlbumImageActivity images = openTheFolder(start(AlbumFolderActivity.class, intent(AlbumFolderActivity.class)));
		GridView grid = (GridView) images.findViewById(R.id.myGrid);
		for (int i = 0; i < 10; i++) {
			tick(grid, i);
		}
		assertEquals("超出可选图片张数", toast());
		// Only the tenth tick, at index 9, is refused; its toggle stays unchecked while 9 stay
		// picked.
		assertFalse(((CompoundButton) grid.getChildAt(9).findViewById(R.id.tb_ai_toggle)).isChecked());
		assertEquals("完成(9/9)", ((TextView) images.findViewById(R.id.ok_button)).getText().toString());
		assertEquals(9, Bimp.tempSelectBitmap.size());
	}

	/** Puts n pictures into the device's MediaStore, each a real JPEG file. */
	private static void putPhotos(int n) {
		for (int i = 0; i < n; i++) {
			// Widths 40, 41 and so on give each file a distinct size.
			putPhoto("p" + i + ".jpg", 40 + i);
		}
	}

	/** The seek post's upload button, then the album: its one folder opened. */
	private static AlbumImageActivity openTheAlbum(SeekSaveActivity seek) {
		click(seek, R.id.Btn_uploadImage);
		// Item 0 of the upload dialog is the album entry.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);// 相册
		return openTheFolder(start(AlbumFolderActivity.class, nextStarted(seek)));
	}

	/** The folder screen lists the one folder; a tap on it opens its pictures. */
	private static AlbumImageActivity openTheFolder(AlbumFolderActivity folders) {
		GridView grid = (GridView) folders.findViewById(R.id.fileGridView);
		// putPhoto puts every picture under DCIM/Camera, so exactly one folder is expected.
		assertEquals(1, grid.getAdapter().getCount());
		grid.getChildAt(0).findViewById(R.id.file_image).performClick();
		AlbumImageActivity images = start(AlbumImageActivity.class, nextStarted(folders));
		GridView pictures = (GridView) images.findViewById(R.id.myGrid);
		// The grid creates its child views in layout; waiting until each adapter item has a child
		// lets tick() use getChildAt(i).
		waitFor("the pictures laid out", () -> pictures.getChildCount() == pictures.getAdapter().getCount());
		return images;
	}

	private static void tick(GridView grid, int i) {
		grid.getChildAt(i).findViewById(R.id.tb_ai_toggle).performClick();
	}
}
