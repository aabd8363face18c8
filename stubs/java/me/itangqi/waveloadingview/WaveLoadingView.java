// Stand-in for the WaveLoadingView library: a horizontal progress bar instead of the wave.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WaveLoadingView extends ProgressBar {

    /**
     * ProgressBar ignores WaveLoadingView's own attributes in attrs.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressValue(int progress) {
        setProgress(progress);
    }
}
