/*
 * Robolectric tests of the attachment row of a fee application and of the preview screens it leads
 * to. tapAttachment opens message 103, waits for its twelve detail rows and clicks the last one.
 * Depending on the attachment filename held by the server, the screen starts FileDisplayActivity,
 * starts OfficePicActivity with the picture's full URL, or toasts that there is nothing to
 * preview. FileDisplayActivity downloads into the cache directory and hands the file to a viewer
 * through a content URI, or shows a failure state.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.OfficeWork.open;
import static com.example.host.jsnewmall.activity.OfficeWork.workflowRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.officeActivity.FileDisplayActivity;
import com.example.host.jsnewmall.officeActivity.OfficePicActivity;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The attachment row of a cost application: a picture, another file, or none to preview. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentPreviewTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        OfficeWork.signIn();
    }

    /** Opens the fee application of request 3 and taps its attachment row. */
    private FeiyongspActivity tapAttachment() throws Exception {
        final FeiyongspActivity screen = open(FeiyongspActivity.class, workflowRow(server, 103, 1));
        final ListView details = (ListView) screen.findViewById(R.id.list_chaoyusuan_firstview);
        waitFor(() -> details.getAdapter() != null);
        // The attachment is the twelfth row, position 11; adding or removing detail rows shifts
        // this index.
        assertEquals(12, details.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter for position 11
        // outside any layout pass.
        details.performItemClick(details.getAdapter().getView(11, null, details), 11, 11);
        return screen;
    }

    @Test
    public void aFileIsFetchedAndHandedToAViewer() throws Exception {
        Intent display = shadowOf(tapAttachment()).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), display.getComponent().getClassName());
        final FileDisplayActivity viewer = open(FileDisplayActivity.class, display);
        // The view intent is sent only after the download completes, so it is awaited rather than
        // read at once.
        Intent view = waitForNextStarted(viewer);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("application/pdf", view.getType());
        // The download is cached as fee-3.pdf, and its bytes must match what the server served.
        File file = new File(viewer.getCacheDir(), "fee-3.pdf");
        assertEquals("%PDF-1.4 差旅发票 1800.00", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPictureOpensInThePictureScreenAndNoFileNameIsToasted() throws Exception {
        // The attachment name is edited on the server before the tap; a picture name opens the
        // picture screen with the server URL put in front of it.
        server.find("cost_applies", "id", "3").getAsJsonObject("attachment").addProperty("filename", "img/fee-3.png");
        Intent picture = shadowOf(tapAttachment()).getNextStartedActivity();
        assertEquals(OfficePicActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.url() + "img/fee-3.png", picture.getStringExtra("picdata"));
        OfficePicActivity preview = open(OfficePicActivity.class, picture);
        assertEquals("文件预览", OfficeWork.text(preview.findViewById(R.id.tv_title_name_change)));

        // An empty filename makes the row toast instead of starting any screen.
        server.find("cost_applies", "id", "3").getAsJsonObject("attachment").addProperty("filename", "");
        FeiyongspActivity screen = tapAttachment();
        assertEquals("暂无预览文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFileThatCannotBeFetchedIsReported() throws Exception {
        final FileDisplayActivity viewer = open(FileDisplayActivity.class,
                new Intent().putExtra("url", server.url() + "files/missing.pdf"));
        waitFor(() -> OfficeWork.text(viewer.findViewById(R.id.tv_file_display_state)).startsWith("文件下载失败"));
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
