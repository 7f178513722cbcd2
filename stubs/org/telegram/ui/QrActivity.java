package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

/**
 * Stand-in for the host client's QR screen: only its code view, which draws the link as a QR code
 * (zxing) in the first of its colours under a free top strip, leaves the centre free for a logo
 * and writes the label below.
 */
public class QrActivity {

    public static class QrView extends View {

        public interface QrCenterChangedListener {
            void onCenterChanged(int left, int top, int right, int bottom);
        }

        private QrCenterChangedListener centerChangedListener;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String label;
        private String link;
        private BitMatrix matrix;
        private int margin;
        private float topProportion;

        public QrView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (link == null || getWidth() == 0) return;
            int side = getWidth() - 2 * margin;
            int top = (int) (getHeight() * topProportion);
            if (matrix == null || matrix.getWidth() != side) {
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 0);
                try {
                    matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, side, side, hints);
                } catch (Exception e) {
                    return;
                }
                int quarter = side / 4;
                if (centerChangedListener != null) {
                    int l = margin + (side - quarter) / 2, t = top + (side - quarter) / 2;
                    post(() -> centerChangedListener.onCenterChanged(l, t, l + quarter, t + quarter));
                }
            }
            int free = side / 4, from = (side - free) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    boolean centre = x >= from && x < from + free && y >= from && y < from + free;
                    if (matrix.get(x, y) && !centre) canvas.drawPoint(margin + x, top + y, paint);
                }
            }
            if (label != null) {
                paint.setTextSize(getHeight() / 14f);
                canvas.drawText(label, getWidth() / 2f, Math.min(getHeight() - 4, top + side + paint.getTextSize() * 1.4f), paint);
            }
        }

        public void setCenterChangedListener(QrCenterChangedListener listener) {
            centerChangedListener = listener;
        }

        public void setColors(int c1, int c2, int c3, int c4) {
            paint.setColor(c1);
        }

        /** The link encoded, and the label under it (a name, or the link's tail). */
        public void setData(String link, String label, boolean isPhone, boolean isHidden) {
            this.link = link;
            this.label = label;
            matrix = null;
            invalidate();
        }

        public void setForShare(boolean forShare) {
            invalidate();
        }

        public void setQrMarginSE(int margin) {
            this.margin = margin;
        }

        public void setStartAttempts(int attempts) {
        }

        public void setTopProportion(float proportion) {
            topProportion = proportion;
        }
    }
}
