package com.norsalor.wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CustomBottomNavigationView extends BottomNavigationView {

    private Path path;
    private Paint paint;

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.bottom_nav_bar)); // Set your background color
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();

        float notchDepth = 50f; // Adjust to change the depth of the notch
        float notchCenter = width / 2f;

        // Create a custom path for a notched background
        path.reset();
        path.moveTo(0, 0); // Top-left corner
        path.lineTo(notchCenter - 100, 0); // Start of notch
        path.quadTo(notchCenter, notchDepth, notchCenter + 100, 0); // Notch shape
        path.lineTo(width, 0); // Top-right corner
        path.lineTo(width, height); // Bottom-right corner
        path.lineTo(0, height); // Bottom-left corner
        path.close(); // Close the path

        canvas.drawPath(path, paint);

        super.onDraw(canvas); // Call super to draw the menu items on top
    }
}
