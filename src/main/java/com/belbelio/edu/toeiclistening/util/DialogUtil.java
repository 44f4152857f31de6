/*
 * Builds dialogs for the caller to show. The speed and text-size pickers share choiceDialog, which
 * shows labels, checks the row matching the current value and, on a tap, dismisses the dialog and
 * passes that row's value, not its label, to the listener. resultDialog instead reports the
 * pressed button's constant as a string. The current values come from StorageUtil under "SPEED"
 * and "WEB_TEXT_SIZE".
 */
package com.belbelio.edu.toeiclistening.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;

import java.util.Arrays;

/**
 * Dialogs for the caller to show. A choice is handed to the listener as text and closes the
 * dialog.
 */
public final class DialogUtil {
    /**
     * These are the values handed to the listener. speedLabels appends "x" in the same order, so
     * one index points to both a label and its value.
     */
    private static final String[] SPEEDS = {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};

    private static Dialog choiceDialog(Activity activity, int title, String[] labels, final String[] values,
                                       String current, final CallbackListener.DialogListener listener) {
        return new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(labels, Arrays.asList(values).indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The index which is the tapped row; labels and values share indices, so
                        // tapping row 1 hands "0.75" to the listener.
                        listener.onCallback(values[which]);
                    }
                }).create();
    }

    private static String[] speedLabels() {
        String[] labels = new String[SPEEDS.length];
        // For example, "0.75" becomes the label "0.75x".
        for (int i = 0; i < SPEEDS.length; i++) labels[i] = SPEEDS[i] + "x";
        return labels;
    }

    /**
     * Lesson speed: "0.5" to "2.0"; the stored "SPEED" is checked.
     */
    public static Dialog speedDialog(Activity activity, CallbackListener.DialogListener listener) {
        // With nothing stored, the "1.0" default checks the 1.0x row.
        String current = StorageUtil.loadString(activity, "SPEED", "1.0");
        return choiceDialog(activity, R.string.speed_title, speedLabels(), SPEEDS, current, listener);
    }

    /**
     * Pronunciation speed: "0.5" to "2.0".
     */
    public static Dialog speedDialogPron(Activity activity, CallbackListener.DialogListener listener) {
        // Passing null as current leaves every row unchecked, because no stored pronunciation
        // speed is read here.
        return choiceDialog(activity, R.string.speed_title, speedLabels(), SPEEDS, null, listener);
    }

    /**
     * Text size: a WebSettings.TextSize name; the stored "WEB_TEXT_SIZE" is checked.
     */
    public static Dialog textSizeDialog(Activity activity, CallbackListener.DialogListener listener) {
        // The labels and values are the same array: each TextSize constant's name, such as
        // "NORMAL", in enum order.
        String[] sizes = new String[WebSettings.TextSize.values().length];
        for (int i = 0; i < sizes.length; i++) sizes[i] = WebSettings.TextSize.values()[i].name();
        // The stored value must equal a constant's name exactly, or no row is checked.
        String current = StorageUtil.loadString(activity, "WEB_TEXT_SIZE", "NORMAL");
        return choiceDialog(activity, R.string.text_size_title, sizes, sizes, current, listener);
    }

    /**
     * The listener gets the pressed button as text: "-1" (positive) to try again, "-2" to compare.
     */
    public static AlertDialog resultDialog(Activity activity, String title, String message,
                                           final CallbackListener.DialogListener listener) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCallback(String.valueOf(which));
            }
        };
        // Both buttons share one listener and are told apart only by which; AlertDialog closes
        // itself after either is pressed.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.result_again, onClick)
                .setNegativeButton(R.string.result_compare, onClick).create();
    }
}
