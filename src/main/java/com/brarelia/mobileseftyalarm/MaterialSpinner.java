/*
 * Wraps whatever adapter it is given in HintAdapter, which puts one row showing the spinner's
 * prompt in front of the real options. It also wraps the caller's listener so that selecting that
 * front row is reported as onNothingSelected. Positions the caller receives are therefore shifted
 * by one and must be reduced by one to index its own adapter. Both setters wrap on every call, so
 * the caller's adapter and listener are never handed to Spinner directly.
 */
package com.brarelia.mobileseftyalarm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * A Spinner whose row 0 is a hint (its prompt), so option k of the adapter it is given stands at
 * position k + 1. Picking the hint is no choice: the listener hears nothing selected.
 */
public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter options) {
        super.setAdapter(new HintAdapter(options));
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the hint. With options A and B, choosing B arrives here as position 2
                // and reaches the caller unchanged.
                if (position == 0) {
                    listener.onNothingSelected(parent);
                } else {
                    listener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    private class HintAdapter extends BaseAdapter {

        private final SpinnerAdapter options;

        HintAdapter(SpinnerAdapter options) {
            this.options = options;
        }

        @Override
        public int getCount() {
            // One extra row for the hint, so an empty adapter still gives a one-row spinner
            // showing just the prompt.
            return options.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Shifting by one keeps the wrapped adapter on its own indexes: position 1 asks it for
            // item 0.
            return position == 0 ? getPrompt() : options.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the shifted positions, not the wrapped adapter's ids, so the id the listener
            // gets equals its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The wrapped adapter gets position minus one and the recycled view as passed in.
            return position == 0 ? hint(convertView, parent) : options.getView(position - 1, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hint(convertView, parent) : options.getDropDownView(position - 1, convertView, parent);
        }

        private View hint(View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is a TextView, otherwise builds a plain one; either
            // way the text is reset to the current prompt.
            TextView hint = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            hint.setText(getPrompt());
            return hint;
        }
    }
}
