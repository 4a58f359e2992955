// Stand-in for android-gif-drawable's GifDrawable, whose native decoder cannot load on this JVM
// host: it shows the first frame of a GIF resource and refuses any other resource.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int id) throws IOException {
        super(res, firstFrame(res, id));
    }

    private static Bitmap firstFrame(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            data = in.readAllBytes();
        }
        if (data.length < 6 || !new String(data, 0, 6, "US-ASCII").matches("GIF8[79]a")) {
            throw new IOException("not a GIF resource");
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
