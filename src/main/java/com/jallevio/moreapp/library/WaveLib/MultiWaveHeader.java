package com.jallevio.moreapp.library.WaveLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header view that fills its lower part with layered sine waves, shaded top to bottom from the
 * start colour to the close colour. Design 8 sets both colours and flips the view so the waves
 * hang from the top edge.
 */
public class MultiWaveHeader extends View {

    private int startColor = 0xFF86C5FE;
    private int closeColor = 0xFFDCF0FE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        paint.setShader(new LinearGradient(0, 0, 0, h, startColor, closeColor, Shader.TileMode.CLAMP));
        // Three waves of growing amplitude and shifted phase; each is drawn half transparent so
        // the layers show through one another.
        for (int wave = 0; wave < 3; wave++) {
            float amplitude = h * (0.08f + 0.06f * wave);
            float base = h * (0.35f + 0.1f * wave);
            double phase = wave * Math.PI / 3;
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                path.lineTo(x, (float) (base + amplitude * Math.sin(2 * Math.PI * x / w + phase)));
            }
            path.lineTo(w, h);
            path.close();
            paint.setAlpha(wave == 2 ? 255 : 120);
            canvas.drawPath(path, paint);
        }
    }
}
