/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), which no registry here serves:
 * shows the picture with a crop frame and writes the framed part, within the requested size and JPEG
 * quality, to the output Uri given to UCrop.of.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Started by UCrop.start. Done writes the picture and finishes with RESULT_OK and the output Uri;
 * Cancel, back, or a picture that cannot be read or written finish with RESULT_CANCELED.
 */
public class UCropActivity extends Activity {

    /** The picture is loaded at most this large on its longer side. */
    private static final int MAX_LOADED_SIDE = 2048;
    private static final int DEFAULT_QUALITY = 90;

    private CropFrameView cropView;
    private Bitmap bitmap;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (inputUri != null && outputUri != null) {
            try {
                bitmap = loadBitmap(inputUri);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, "The picture could not be opened", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        cropView = new CropFrameView(this);
        cropView.setBitmap(bitmap);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Crops the framed part, writes it and finishes. */
    private void cropAndFinish() {
        Intent intent = getIntent();
        Bitmap cropped = crop(cropView.getCropRect(),
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, DEFAULT_QUALITY);
        try {
            write(cropped, quality);
        } catch (IOException e) {
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    /**
     * The part of the loaded picture inside rect, scaled down (keeping its shape) to fit within
     * maxWidth x maxHeight when those are set.
     */
    private Bitmap crop(Rect rect, int maxWidth, int maxHeight) {
        Bitmap part = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / part.getWidth());
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / part.getHeight());
        }
        if (scale >= 1f) {
            return part;
        }
        int width = Math.max(1, (int) (part.getWidth() * scale));
        int height = Math.max(1, (int) (part.getHeight() * scale));
        return Bitmap.createScaledBitmap(part, width, height, true);
    }

    private void write(Bitmap bitmap, int quality) throws IOException {
        OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(new File(outputUri.getPath()))
                : getContentResolver().openOutputStream(outputUri);
        if (out == null) {
            throw new IOException("Cannot write " + outputUri);
        }
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("Cannot encode the picture");
            }
        } finally {
            out.close();
        }
    }

    /** Decodes the picture, sampled down so that its longer side is at most MAX_LOADED_SIDE. */
    private Bitmap loadBitmap(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_LOADED_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = open(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(new File(uri.getPath()))
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        return in;
    }
}
