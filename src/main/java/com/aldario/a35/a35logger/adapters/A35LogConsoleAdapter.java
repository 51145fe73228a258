/*
 * Shows log lines in a RecyclerView and colours each line by the level letter found after its
 * timestamp. getItemViewType turns each line into a level number through parseLogLevel.
 * onCreateViewHolder passes that number as the view type, so the holder's colour is set once, when
 * it is made. Since RecyclerView reuses a holder only for rows of the same view type,
 * onBindViewHolder just swaps the text, and the colour stays right.
 */
package com.aldario.a35.a35logger.adapters;

import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.a35.a35logger.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class A35LogConsoleAdapter extends RecyclerView.Adapter<A35LogConsoleAdapter.LogViewHolder> {
    private List<String> data;
    /**
     * Keys are upper-case letters only, because parseLogLevel upper-cases the match before looking
     * it up.
     */
    private final Map<Character, Integer> levelPriorities = new ArrayMap<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}

    /**
     * Levels F, E, W, I, V and D get 1 to 6 in that order, so 'D' gets 6 and 'V' gets 5.
     */
    public A35LogConsoleAdapter() {

        // log level letter -> view type
        levelPriorities.put('F', 1);
        levelPriorities.put('E', 2);
        levelPriorities.put('W', 3);
        levelPriorities.put('I', 4);
        levelPriorities.put('D', 6);
        levelPriorities.put('V', 5);

    }

    /**
     * Finds "HH:MM:SS <word>/" and maps the letter before the '/' to a view type, e.g. "12:34:56
     * E/" gives 'E' → 2; lines without that shape, or with another letter there, get 5.
     */
    private @ViewType int parseLogLevel(String msg) {
        Pattern pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})(\\s)(\\w)+(/)");
        Matcher matcher = pattern.matcher(msg);
        if (matcher.find()) {
            // group() is the whole match: for "12:34:56 E/", the length is 11, and index 9 holds
            // 'E'.
            String timeAndLevel = matcher.toMatchResult().group();
            // the level letter sits right before the '/'
            Character levelLetter = timeAndLevel.toUpperCase().charAt(timeAndLevel.length() - 2);
            Integer priority = levelPriorities.get(levelLetter);
            // A letter not in the map, such as 'X', falls back to 5, the same as a line with no
            // timestamp.
            return priority != null ? priority : 5;

        } else return 5;
    }

    @Override public int getItemCount() {
        // Before the first setData call, data is null, and the list reports no rows.
        return null == data ? 0 : data.size();
    }

    @Override public
    @ViewType
    int getItemViewType(int position) {
        // Runs only for positions below getItemCount, so data is non-null here.
        return parseLogLevel(data.get(position));
    }

    public void setData(@Nullable List<String> data) {
        // A null argument becomes an empty list; a non-null list is kept by reference, not copied,
        // so callers should call setData again after changing it.
        this.data = data != null ? data : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(LogViewHolder holder, int position) {
        holder.setText(data.get(position));
    }

    @Override public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType is passed on as the log level, which sets the text
        // colour for as long as this holder lives.
        return new LogViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_log_line, parent, false), viewType);
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {
        private final TextView messageView;

        public LogViewHolder(View itemView, int logLevel) {
            super(itemView);
            messageView = itemView.findViewById(R.id.logLineText);
            applyLevelColor(logLevel);
        }

        /**
         * Levels 1 and 2 share the error colour; any number outside 1 to 6 gets the default
         * colour.
         */
        private void applyLevelColor(int level) {
            int colorResId;
            switch (level) {
                case 2:
                case 1:
                    colorResId = R.color.logLevelError;
                    break;
                case 4:
                    colorResId = R.color.logLevelInfo;
                    break;
                case 6:
                    colorResId = R.color.logLevelDebug;
                    break;
                case 5:
                    colorResId = R.color.logLevelVerbose;
                    break;
                case 3:
                    colorResId = R.color.logLevelWarning;
                    break;
                default:
                    colorResId = R.color.logLevelDefault;
                    break;
            }


            Resources resources = messageView.getResources();
            // Resources.getColor(int, Theme) exists from API 23; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                messageView.setTextColor(resources.getColor(colorResId, null));
            } else {
                messageView.setTextColor(resources.getColor(colorResId));
            }
        }

        public void setText(String msg) {
            messageView.setText(msg);
        }
    }
}
