/*
 * Draws a four-letter lowercase captcha onto a 100×40 dp bitmap and keeps the drawn text in a
 * public field. A single shared instance is created lazily through a holder class. createCaptcha
 * resets the drawing cursor and picks the text. It then draws each letter with its own random
 * color, boldness and skew, and adds one random line. The text and color helpers reuse one
 * StringBuilder and clear it on each call, so each result must be taken before the builder is
 * touched again.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.CommonApplication;

import java.security.SecureRandom;

public final class CaptchaGenerator {
    /**
     * Text drawn by the most recent createCaptcha call; null until the first call.
     */
    public String captchaText;
    /**
     * Horizontal cursor in dp, reset to 0 per captcha and advanced before each letter is drawn.
     */
    private int moveX;
    private int moveY;

    private StringBuilder builder = new StringBuilder();
    private SecureRandom random = new SecureRandom();

    /**
     * 获取验证码生成器实例（单例）
     */

    public static CaptchaGenerator getInstance() {
        // The holder class is initialized on first access, so the instance is created the first
        // time this runs.
        return CaptchaGenerator.InstanceHolder.instance;
    }

    public final Bitmap createCaptcha() {
        this.moveX = 0;
        this.moveY = 0;
        Bitmap image = Bitmap.createBitmap(UIUtils.dpToPx(CommonApplication.getApplication().getApplicationContext(), 100.0f), UIUtils.dpToPx(CommonApplication.getApplication().getApplicationContext(), 40.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        captchaText = this.randomText();
        canvas.drawColor(Color.rgb(223, 223, 223));
        Paint paint = new Paint();
        paint.setTextSize((float) UIUtils.dpToPx(CommonApplication.getApplication().getApplicationContext(), 23.0f));
        for (int i = 0; i < captchaText.length(); i++) {
            paint.setColor(this.randomColor());
            paint.setFakeBoldText(this.random.nextBoolean());
            // nextInt(11) gives 0 to 10, so skewX is 0.0 to 1.0 in tenths; the sign flip below
            // widens that to -1.0 to 1.0.
            float skewX = ((float) this.random.nextInt(11)) / 10.0f;
            if (!this.random.nextBoolean()) {
                skewX = -skewX;
            }
            paint.setTextSkewX(skewX);
            // Each letter moves 13 to 22 dp right. After four letters the cursor sits between 52
            // and 88 dp, inside the 100 dp width.
            moveX = moveX + (this.random.nextInt(10) + 13);
            moveY = 23;
            canvas.drawText(captchaText.charAt(i) + "", (float) UIUtils.dpToPx(CommonApplication.getApplication().getApplicationContext(), moveX), (float) UIUtils.dpToPx(CommonApplication.getApplication().getApplicationContext(), moveY), paint);
        }
        // Runs once, drawing a single line whose endpoints lie within 0–99 and 0–39 and are passed
        // to the canvas without dp conversion.
        for (int i = 0; i <= 0; i++) {
            int color = this.randomColor();
            int startX = this.random.nextInt(100);
            int startY = this.random.nextInt(40);
            int stopX = this.random.nextInt(100);
            int stopY = this.random.nextInt(40);
            paint.setStrokeWidth(1.0f);
            paint.setColor(color);
            canvas.drawLine((float) startX, (float) startY, (float) stopX, (float) stopY, paint);
        }
        canvas.save();
        canvas.restore();
        return image;
    }

    /**
     * Builds #RRGGBB from three random values of 0 to 255, padding one-digit hex with a leading
     * zero: 10, 200, 5 gives #0ac805, an opaque color.
     */
    private int randomColor() {
        int i = 0;
        this.builder.delete(0, this.builder.length());
        while (i < 3) {
            int value = this.random.nextInt(256);
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            this.builder.append(hex);
            i++;
        }
        return Color.parseColor("#" + this.builder.toString());
    }

    static final class InstanceHolder {
        private static CaptchaGenerator instance = new CaptchaGenerator();
    }

    private static final char[] CHARS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * Picks four letters independently, so repeats are possible.
     */
    private String randomText() {
        this.builder.delete(0, this.builder.length());
        for (int i = 0; i < 4; i++) {
            this.builder.append(CHARS[this.random.nextInt(CHARS.length)]);
        }
        return this.builder.toString();
    }

}
