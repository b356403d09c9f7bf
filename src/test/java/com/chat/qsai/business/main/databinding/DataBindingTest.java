/*
 * Builds the photo preview screen from an intent carrying a one-entry image list. It then checks
 * that the binding the screen exposes holds the same view objects the activity finds by id, and
 * that a click on the photo view reaches the screen's own handler.
 */
package com.chat.qsai.business.main.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.PhotoPreviewAndSaveActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's layout comes up through DataBindingUtil: the binding holds its views and hands clicks to the screen. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void bindingHoldsViewsAndCallsTheScreensClickHandler() {
        ArrayList<String> images = new ArrayList<>();
        images.add("file:///nonexistent.png");
        // The list travels under the "imageList" extra, and setup runs creation fully, so the
        // binding is in place before it is read.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PhotoPreviewAndSaveActivity.class)
                .putStringArrayListExtra("imageList", images);
        PhotoPreviewAndSaveActivity activity =
                Robolectric.buildActivity(PhotoPreviewAndSaveActivity.class, intent).setup().get();

        MainActivityPhotoPreviewAndSaveBinding binding = activity.getBinding();
        assertNotNull(binding);
        // Comparing root views shows the binding's root sits in the same window hierarchy the
        // activity shows, not in a separately inflated copy.
        assertSame(activity.findViewById(R.id.photo_iv).getRootView(), binding.getRoot().getRootView());
        assertSame(activity.findViewById(R.id.save_photo_tv), binding.savePhotoTv);

        // Finishing is the only visible effect of the screen's click handler, so it proves the
        // binding forwarded the click.
        binding.photoIv.performClick();
        assertTrue(activity.isFinishing());
    }
}
