/*
 * Inflates a generated view binding and looks resource ids up by number, checking that the
 * compiled ids the code refers to name the app's own resources.
 */
package com.solleza.ziyyy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import com.solleza.ziyyy.databinding.ItemFeedbackLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource build: committed ids resolve to the app's own resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void committedIdsResolveToTheirResources() {
        // The application context, so each lookup goes through the app's own resource table.
        Context context = RuntimeEnvironment.getApplication();
        ItemFeedbackLayoutBinding binding = ItemFeedbackLayoutBinding.inflate(LayoutInflater.from(context));
        // The inflated view carries the id from the app's R, so the binding and R agree.
        assertEquals(R.id.img_1, binding.img1.getId());
        // anim and attr: the two types that the build exchanges around aapt
        assertEquals("com.solleza.ziyyy:anim/bottom_dialog_in", context.getResources().getResourceName(0x7f01001d));
        assertEquals("com.solleza.ziyyy:attr/textColorCenter", context.getResources().getResourceName(0x7f040588));
        // a numeric id that the code writes into a call, from the common R
        assertEquals("com.solleza.ziyyy:mipmap/img_back_white_bg", context.getResources().getResourceName(2131689776));
    }
}
