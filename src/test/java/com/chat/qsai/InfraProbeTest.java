package com.chat.qsai;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfraProbeTest {
    @Test
    public void inflates() {
        android.content.Context c = ApplicationProvider.getApplicationContext();
        c.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        View v = LayoutInflater.from(c).inflate(com.chat.qsai.business.main.R.layout.main_activity_photo_preview_and_save, null);
        assertNotNull(v.findViewById(com.chat.qsai.business.main.R.id.save_photo_tv));
        System.out.println("TAG " + v.getTag());
    }
}
