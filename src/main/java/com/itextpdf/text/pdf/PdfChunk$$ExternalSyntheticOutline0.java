package com.itextpdf.text.pdf;

import android.os.StrictMode;
import android.util.Log;
import android.widget.EditText;

import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

import rx.functions.Func1;

/**
 * Code the shrinker pulled out of many call sites into one class (R8 outlining). As an instance it
 * is a dialog listener that closes the dialog, and the key function that groups emojis by their
 * category.
 */
public final class PdfChunk$$ExternalSyntheticOutline0
        implements FincasysDialog.FincasysDialogListener, Func1<EmojiResponse.EmojiCategory, String> {

    @Override
    public void onClick(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
    }

    @Override
    public String call(EmojiResponse.EmojiCategory emojiCategory) {
        return emojiCategory.getEmojiCategory();
    }

    /** Lets file:// addresses be handed to other apps (share, open). */
    public static void m() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /** Stops the screen's loading indicator and starts a message with text. */
    public static StringBuilder m(Tools tools, String text) {
        tools.stopLoading();
        return new StringBuilder(text);
    }

    /** Logs the message followed by the error under tag. */
    public static void m(StringBuilder message, Throwable error, String tag) {
        message.append(error);
        Log.e(tag, message.toString());
    }

    /** Logs the message followed by the error's text under tag. */
    public static void m$1(StringBuilder message, Throwable error, String tag) {
        message.append(error.getLocalizedMessage());
        Log.e(tag, message.toString());
    }

    public static String m_3(EditText editText) {
        return editText.getText().toString();
    }
}
