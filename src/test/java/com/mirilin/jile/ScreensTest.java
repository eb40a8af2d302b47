/*
 * Drives four screens that are opened by an Intent alone, each built with Robolectric's setup() so
 * its views are inflated before the checks run. The praise tests share praise(), which passes URL
 * as the "url" extra. One praise test decodes the shown QR image back to text. Another captures
 * the MediaStore output stream so the saved JPEG can be decoded and measured. The other tests
 * check titles, list rows and that the back buttons finish their activity. After each test the
 * main looper is idled.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mirilin.jile.activity.AboutActivity;
import com.mirilin.jile.activity.PraiseActivity;
import com.mirilin.jile.activity.ShowPicActivity;
import com.mirilin.jile.activity.SouSuoActivity;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the screens started by Intent alone. */
public class ScreensTest extends ServerBase {

    /**
     * The QR test decodes the image back to exactly this string, so any change here is checked end
     * to end.
     */
    private static final String URL = "https://m.example.com/praise?from=jile&id=42";

    /**
     * setup() runs the activity through create, start and resume and makes it visible, so
     * findViewById works on the result at once.
     */
    private static PraiseActivity praise() {
        Intent intent = new Intent().putExtra("url", URL);
        return Robolectric.buildActivity(PraiseActivity.class, intent).setup().get();
    }

    /** ButterKnife re-enables its clicks in a posted task: let it run before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void praiseShowsTheQrCodeOfItsUrl() throws Exception {
        PraiseActivity praise = praise();
        // The ImageView's drawable must be a BitmapDrawable, or this cast throws
        // ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) praise.findViewById(R.id.qq_qrcode)).getDrawable()).getBitmap();
        // Holds one ARGB int per pixel, filled row by row in the layout RGBLuminanceSource
        // expects; a 300 by 300 image needs 90000 ints.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // decode throws NotFoundException when no code is found, which fails the test rather than
        // returning null.
        assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void praiseRatingOpensTheRatingDialog() {
        PraiseActivity praise = praise();
        praise.findViewById(R.id.linPraise).performClick();
        // getLatestDialog gives null if no dialog was ever created, so a click that opens nothing
        // ends here in a NullPointerException.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingWritesThePictureToTheGallery() {
        PraiseActivity praise = praise();
        // Granting the permission up front lets the save run without a permission request.
        shadowOf(praise.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(praise.getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // the test's first MediaStore row gets id 1
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        // The saved width is compared with this view's width below, so the click waits until
        // layout has given the view a size.
        waitFor("layout", () -> praise.findViewById(R.id.layout_result).getWidth() > 0);
        praise.findViewById(R.id.dialogDownload).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // get(0) is the first insert the resolver recorded; if the app inserted nothing, this
        // throws IndexOutOfBoundsException.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertTrue(row.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME).endsWith(".jpg"));
        assertEquals("DCIM/", row.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH));
        byte[] bytes = picture.toByteArray();
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(saved);
        // Equal widths show that the picture was drawn from layout_result at its own size.
        assertEquals(praise.findViewById(R.id.layout_result).getWidth(), saved.getWidth());
    }

    @Test
    public void showPicListsOneRowPerLinkAndBackCloses() {
        String base = server.base() + "/img/";
        // The links travel as one comma-joined string, and the test expects one row per item:
        // three here.
        Intent intent = new Intent().putExtra("title", "头像").putExtra("link", base + "a.png," + base + "b.png," + base + "c.png");
        ShowPicActivity show = Robolectric.buildActivity(ShowPicActivity.class, intent).setup().get();
        assertEquals("头像", ((TextView) show.findViewById(R.id.tv_show_pic_title)).getText().toString());
        RecyclerView rv = show.findViewById(R.id.rv_show_pic);
        // measure(0, 0) uses UNSPECIFIED specs; the layout below gives 6000 pixels of height so
        // that all three rows get view holders, or findViewHolderForAdapterPosition would return
        // null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 6000);
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_show_pic));
        }
        show.findViewById(R.id.iv_show_back).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void aboutShowsItsPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The content frame holds exactly one child, the activity's page.
        assertEquals(1, about.<android.view.ViewGroup>findViewById(android.R.id.content).getChildCount());
    }

    @Test
    public void souSuoShowsItsTitleAndBackCloses() {
        SouSuoActivity souSuo = Robolectric.buildActivity(SouSuoActivity.class).setup().get();
        assertEquals("搜索", ((TextView) souSuo.findViewById(R.id.table_tv)).getText().toString());
        souSuo.findViewById(R.id.table_back).performClick();
        assertTrue(souSuo.isFinishing());
    }
}
