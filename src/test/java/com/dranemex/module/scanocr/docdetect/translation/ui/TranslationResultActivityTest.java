/*
 * Drives TranslationResultActivity with a hand-built ImageTranslationData: one text pair, the full
 * source and target text, and two solid-colour PNGs written by TestSupport.png, blue for the
 * pasted image and red for the original. It checks that the translated text is shown and that the
 * image switch changes which file is displayed, read from the centre pixel. It also checks that
 * the toggle expands the bottom sheet and renames its label, and that copy and PDF go to the VIP
 * pay page for a non-VIP. After payVip, copy fills the clipboard, and Word and PDF share their
 * matching MIME types.
 */
package com.dranemex.module.scanocr.docdetect.translation.ui;

import static com.rennelia.scanmaste.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.bean.ImageTranslationContent;
import com.dranemex.module.scanocr.bean.ImageTranslationData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TranslationResultActivityTest {

    @Test
    public void showsSwitchesTogglesCopiesAndExportsBehindTheVipGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called before any export, so the Word and PDF files below are shared under the file
        // provider roots set up for this test.
        forgetFileProviderRoots();
        ImageTranslationData data = new ImageTranslationData(
                Collections.singletonList(new ImageTranslationContent("你好", "hello")), "你好", "hello",
                png(app, "pasted.png", Color.BLUE), png(app, "original.png", Color.RED));
        TranslationResultActivity activity = Robolectric.buildActivity(TranslationResultActivity.class,
                new Intent(app, TranslationResultActivity.class).putExtra("translationResponseKey", data)).setup().get();
        ImageView image = activity.findViewById(R.id.image_view);
        assertEquals("hello", ((TextView) activity.findViewById(R.id.result_text_view)).getText().toString());
        // The image is loaded asynchronously, so the test polls; blue first shows the pasted image
        // is the default, and the switch shows the red original.
        waitFor(() -> centrePixel(image) == Color.BLUE);
        activity.findViewById(R.id.switch_image_button).performClick();
        waitFor(() -> centrePixel(image) == Color.RED);

        activity.findViewById(R.id.toggle_image_button).performClick();
        // Two seconds of looper time let the toggle's delayed UI work finish before the label and
        // sheet state are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("翻译校验", ((TextView) activity.findViewById(R.id.toggle_image_text)).getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet_container)).getState());

        activity.findViewById(R.id.copy_button).performClick();
        // Both copy and PDF start the pay page while the user is not VIP, and nothing is copied or
        // shared.
        assertTrue(nextStarted(activity).getComponent().getClassName().endsWith("EasypayVipNormalActivity"));
        activity.findViewById(R.id.pdf_button).performClick();
        assertTrue(nextStarted(activity).getComponent().getClassName().endsWith("EasypayVipNormalActivity"));

        payVip();
        activity.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With VIP, copy puts the translated text, not the source text, on the clipboard.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.word_button).performClick();
        // Word export shares the docx MIME type, and PDF export shares application/pdf.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", sharedType(activity));
        activity.findViewById(R.id.pdf_button).performClick();
        assertEquals("application/pdf", sharedType(activity));
    }
}
