/*
 * A spinner that replaces its dropdown with a dialog of check boxes. The spinner itself shows a
 * single row listing the chosen names. items and chosen are parallel arrays. setItems must come
 * before setSelection or a tap, because both index chosen by item position. The dialog edits a
 * copy of chosen, so only OK or None changes the selection and notifies the listener, while Cancel
 * or dismissing leaves it unchanged.
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.net.quarerex.ver10.imsschoolapp.R;

/**
 * A spinner whose tap opens a dialog of check boxes, one per item; it shows the chosen items'
 * names, and OK tells the listener which were chosen. setSelection does not tell the listener.
 */
public class MultiSelectSpinner extends AppCompatSpinner {

    /** Told the chosen items, by position and by name, when the dialog is confirmed. */
    public interface OnMultipleItemsSelectedListener {
        /**
         * Called before selectedStrings, with positions in ascending order. Both lists are empty
         * when nothing is chosen.
         */
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    private String[] items = new String[0];
    private boolean[] chosen = new boolean[0];
    private boolean noneOption;
    private OnMultipleItemsSelectedListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        showChosen();
    }

    public void setItems(String[] items) {
        this.items = items;
        // New items clear any earlier choice.
        chosen = new boolean[items.length];
        showChosen();
    }

    /** With a none option the dialog also offers "None", which clears the choice. */
    public void hasNoneOption(boolean noneOption) {
        this.noneOption = noneOption;
    }

    /**
     * Each index must be below the item count, or ArrayIndexOutOfBoundsException is thrown.
     * Repeated indices are harmless. An empty array clears the choice.
     */
    public void setSelection(int[] selectedIndices) {
        Arrays.fill(chosen, false);
        for (int i : selectedIndices) {
            chosen[i] = true;
        }
        showChosen();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Works on a clone, so ticks made before Cancel never reach chosen.
        final boolean[] picked = chosen.clone();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, picked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        picked[which] = isChecked;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(picked);
                    }
                })
                .setNegativeButton("Cancel", null);
        if (noneOption) {
            builder.setNeutralButton("None", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing None passes an all-false array of the current length, which clears
                    // the choice and still notifies the listener with empty lists.
                    choose(new boolean[items.length]);
                }
            });
        }
        builder.show();
        // Returning true without calling super means the spinner's own dropdown never opens.
        return true;
    }

    private void choose(boolean[] picked) {
        chosen = picked;
        showChosen();
        // The displayed row is updated even when no listener is set.
        if (listener == null) return;
        List<Integer> indices = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (chosen[i]) {
                indices.add(i);
                strings.add(items[i]);
            }
        }
        listener.selectedIndices(indices);
        listener.selectedStrings(strings);
    }

    /** Shows the chosen names, comma separated, as the spinner's only row. */
    private void showChosen() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (chosen[i]) names.add(items[i]);
        }
        // The adapter always has exactly one row. When nothing is chosen, that row is the empty
        // string.
        setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_layout, new String[]{TextUtils.join(", ", names)}));
    }
}
