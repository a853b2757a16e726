/*
 * Signs in and fills the feedback form. It writes a 16 by 16 PNG into the page's cache and hands
 * its file URI to FeedbackActivity.onActivityResult. It waits for the upload to appear in the
 * server store and checks the photo grid holds the photo and the add cell. It then sends and
 * checks the feedback's photoData entry names the url the server recorded for that upload.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Feedback with a photo: the photo picked from the album is uploaded to the server, shown
 * on the form, and the feedback sent names the file the server stored.
 */
public class FeedbackPhotoTest extends ShopTestBase {
    @Test
    public void pickedPhotoIsUploadedAndSentWithTheFeedback() throws Exception {
        Screens screens = new Screens(new File("target/screens-service-photo"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "pia@example.com");
        JumpActivityUtils.jump2FeedbackActivity(home);
        Activity page = screens.follow(home);
        CustomerServiceJobTest.pickType(page, 0);
        ((EditText) page.findViewById(R.id.fb_write_review_et)).setText("The screen has a dead pixel.");

        File photo = new File(page.getCacheDir(), "pixel.png");
        // A blank 16 by 16 RGB image is written with ImageIO, so the file is a valid PNG of a few
        // bytes.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The album hands back the picked picture.
        ((FeedbackActivity) page).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        List<JsonObject> uploads = TestShop.server().store().uploads;
        // Polls up to 20 times at 300 ms until the server holds an upload, then settles 500 ms
        // more so the grid can show the result.
        for (int i = 0; i < 20 && uploads.isEmpty(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        Screens.settle(Duration.ofMillis(500));
        assertEquals("the photo reached the server", 1, uploads.size());
        RecyclerView grid = page.findViewById(R.id.fb_write_review_choose_edit_rv);
        // Two items: the one picked photo plus the cell for adding another.
        assertEquals("the form shows the photo and the add cell", 2, grid.getAdapter().getItemCount());

        page.findViewById(R.id.submit_feedback).performClick();
        List<JsonObject> held = TestShop.server().store().feedback;
        // Waits up to 20 polls of 300 ms for the server to store the feedback.
        for (int i = 0; i < 20 && held.isEmpty(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertEquals(1, held.size());
        // photoData is an array; its first object's photoPath must equal the url the server stored
        // for the upload, so the feedback points at the uploaded file.
        JsonObject sent = held.get(0).getAsJsonArray("photoData").get(0).getAsJsonObject();
        assertEquals(uploads.get(0).get("url").getAsString(), sent.get("photoPath").getAsString());
    }
}
