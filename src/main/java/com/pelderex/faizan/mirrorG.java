package com.pelderex.faizan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import b.e.b.e2;
import b.e.b.f2;
import b.e.b.g3;
import b.e.b.h2;
import b.e.b.k3;
import b.e.b.n2;
import b.e.b.p1;
import b.e.b.r1;
import b.e.b.v1;
import b.e.b.w1;
import b.e.b.w2;
import b.e.b.y2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.common.util.concurrent.ListenableFuture;
import app.ads.callbacks.CaptureAdCallback;

import com.pelderex.faizan.hassan.magnifier.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Camera screen: shows the live preview with tap-to-focus, pinch and slider zoom, a torch toggle,
 * full-resolution capture and a freeze dialog that saves the current preview frame.
 */
public class mirrorG extends AppCompatActivity {

    public ExecutorService executor;
    public v1 cameraInfo;
    public PreviewView viewFinder;
    public ImageButton captureButton,freezeButton,flashButton;
    public h2 imageCapture = null;
    public p1 camera;
    public r1 cameraControl;
    public y2 preview;
    public File outputDirectory;
    public b.e.c.c_2 cameraProvider; // Camera provider
    public boolean flashOn = false;
    public int requestCode = 44;
    public String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public ScaleGestureDetector scaleDetector;
    public SeekBar zoomBar;
    public int captureMode = 2;
    public w1 cameraSelector = w1.b;

    public InterstitialAd interstitialAd;


    public Handler handler = new Handler();
    public Runnable focusResetTask = new Runnable() {
        @Override
        public void run() {

        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_view);
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException unused11) {
        }
        //Interstitial Ad
        loadInterstitialAd();


        zoomBar = (SeekBar) findViewById(R.id.zoomBar);
        zoomBar.setMax(100);
        zoomBar.setProgress(0);
        viewFinder = (PreviewView) findViewById(R.id.viewFinder1);
        captureButton = (ImageButton) findViewById(R.id.ibCapture);
        freezeButton = (ImageButton)findViewById(R.id.ibFreeze);
        flashButton = (ImageButton)findViewById(R.id.ibFlash);


        freezeButton.setOnClickListener(this::showFreezeDialog);




        // Request camera permissions
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            // Nothing is bound when any permission is missing; onRequestPermissionsResult starts
            // the camera once the camera permission is granted.
            requestPermissions(permissions, requestCode);
        }

        // Set up the flash toggle button
        flashButton.setOnClickListener(v -> {
            // Taps do nothing until bindCameraUseCases has set camera.
            if (camera == null) {
                return;
            }
            flashOn = !flashOn;
            camera.e().l(flashOn);
        });

        // Set up the capture button
        captureButton.setOnClickListener(v -> {

            // With an ad loaded, capture is left to CaptureAdCallback; without one the photo is
            // taken at once and a new ad load is started for the next tap.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new CaptureAdCallback(mirrorG.this));
                interstitialAd.show(mirrorG.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                captureAndSaveImage();
                loadInterstitialAd();
            }

        });

        // Set the output directory
        outputDirectory = getApplicationContext().getExternalFilesDir(null);

        // Initialize ExecutorService for background tasks
        executor = Executors.newSingleThreadExecutor();


    }

    /**
     * The frame is grabbed once when the dialog opens, so saving stores exactly what was shown,
     * not a later frame.
     */
    public void showFreezeDialog(View view) {
        final Dialog dialog = new Dialog(mirrorG.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.freeze_magni);
        dialog.setTitle("Title...");

        // set the custom dialog components - image and buttons
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageButton imageButton = (ImageButton) dialog.findViewById(R.id.save);

        // Capture the current frame as a bitmap
        Bitmap bitmap = viewFinder.getBitmap();
        image.setImageBitmap(bitmap);

        // Set up the save button
        imageButton.setOnClickListener(v -> {
            saveBitmapToGallery(mirrorG.this, bitmap);
        });

        ImageButton imButton = (ImageButton) dialog.findViewById(R.id.resume);
        imButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }




    public void startCamera() {
        ListenableFuture cameraProviderFuture;
        cameraProviderFuture = b.e.c.c_2.b(this);
        try {
            // Throwing null raises a NullPointerException, so the catch block always runs; the
            // binding listener is registered only from there.
            throw null;
        } catch (Exception e10) {
            cameraProviderFuture.addListener(() -> {
                // Runs on the main executor once the provider future completes, so get()
                // inside bindCameraUseCases does not block.
                bindCameraUseCases(cameraProviderFuture);
            }, ContextCompat.getMainExecutor(this));
        }

    }

    /**
     * Answer to the request made in onCreate: the camera starts once the camera permission is
     * granted, as photos go to the app's own folder, which needs no storage permission (and a recent
     * system never grants those).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.requestCode
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    /**
     * Every entry in permissions must be granted; a single denial returns false.
     */
    private boolean allPermissionsGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void bindCameraUseCases(ListenableFuture cameraProviderFuture) {
        try {
            // An early return here, or a failed bind below, skips the zoom setup, leaving
            // scaleDetector null so onTouchEvent skips the pinch detector.
            cameraProvider = (b.e.c.c_2) cameraProviderFuture.get();

            // Preview use case
            preview = new y2.b_2().c();
            // Image capture use case
            h2.e_2 captureBuilderLatency = new h2.e_2();
            captureBuilderLatency.e(1);
            captureBuilderLatency.g(0);
            // captureMode defaults to 2 and is passed through unchanged to the capture builder.
            captureBuilderLatency.f(captureMode);


            imageCapture = captureBuilderLatency.c();
            // Set up the preview use case to display camera preview
            y2.d_2 surfaceProvider = viewFinder.getSurfaceProvider();

            preview.z(surfaceProvider);


        } catch (ExecutionException | InterruptedException e) {

            return;
        }

        try {
            // Unbinding everything first keeps use cases from an earlier bind from staying
            // attached to this lifecycle.
            cameraProvider.d();
            camera = cameraProvider.a(this, cameraSelector, preview, imageCapture);
            cameraControl = camera.e();
            cameraInfo = camera.b();

            // Centre of the view in pixels, e.g. a 1080x1920 finder gives (540, 960) for the
            // initial focus point.
            float x = viewFinder.getWidth() / 2.0f;
            float y = viewFinder.getHeight() / 2.0f;
            g3 factory = new g3(viewFinder.getWidth(),viewFinder.getHeight());
            w2 point = factory.b(x,y);

            try {
                e2.a_2 focusAction = new e2.a_2(point, 1);
                long autoCancelDelay = 1; // 1 second
                focusAction.a(autoCancelDelay, TimeUnit.SECONDS);
                e2 focusActionWithAutoCancel = new e2(focusAction);
                cameraControl.j(focusActionWithAutoCancel);
            } catch (Exception e7) {
            }

            viewFinder.setOnTouchListener(this::onPreviewTouch);



        } catch (Exception e4) {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        }



        // Zoom is wired only once a camera is bound, as both listeners use cameraInfo and
        // cameraControl.
        if (camera != null) {
            setupPinchZoom();
            setupZoomSeekBar();
        }

    }

    // Load Interstitial Ad

    public final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // Load the interstitial ad
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interes_id),
                adRequest,
                new InterstitialAdLoadCallback (){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        // Clearing the field sends the next capture tap down the no-ad path.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdInstance) {
                        // Ad loaded successfully
                        InterstitialAd ad = interstitialAdInstance;
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                }
        );
    }

    public ArrayList<String> savedImagePaths = new ArrayList<>();

    public final void captureAndSaveImage() {
        if (imageCapture == null) {
            return;
        }
        // Timestamped name keeps each capture distinct unless two happen in the same millisecond.
        File photoFile = new File(outputDirectory, "Image_" + System.currentTimeMillis() + ".jpg");

        h2.n outputOptions = new h2.n(photoFile, null, null, null, null, null);

        Executor executor = ContextCompat.getMainExecutor(getBaseContext());
        h2.m callback = new h2.m() {
            public Bitmap bitmap = viewFinder.getBitmap();

            @Override
            public void a(h2.o outputFileResults) {
                String savedUri = photoFile.getAbsolutePath();
                // Recorded only after a successful write, so the list holds files that exist.
                savedImagePaths.add(savedUri);

                Toast.makeText(getBaseContext(), "Successfully Saved Image", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(n2 exc) {
                Toast.makeText(getBaseContext(), "Error Saving Image" + photoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        };

        imageCapture.Z(outputOptions, executor, callback);
    }





    /**
     * Static entry point taking the activity as an argument so code outside this class can trigger
     * a capture.
     */
    public static void capturePhoto(mirrorG mirrorG) {
        mirrorG.captureAndSaveImage();
    }


    public static void saveBitmapToGallery(mirrorG mirrorG, Bitmap bitmap) {


        File sdCard = mirrorG.getApplicationContext().getExternalFilesDir(null);

        File dir = sdCard;

        dir.mkdirs();
        Random generator = new Random();
        // Names come from 0..9999; a name already taken moves on to the next free number, so no
        // earlier saved image is replaced.
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n+ ".jpg";
        File file = new File(dir, fname);


        while (file.exists()) {
            file = new File(dir, "Image-" + ++n + ".jpg");
        }

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // A failed write, or no frame to write, is reported and the screen stays.
            Toast.makeText(mirrorG.getApplicationContext(), "Error Saving Image", Toast.LENGTH_SHORT).show();
            return;
        }


        MediaScannerConnection.scanFile(mirrorG, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

        Toast.makeText(mirrorG.getApplicationContext(),
                "Saved Magnified Image",
                Toast.LENGTH_SHORT).show();
        mirrorG.startActivity(new Intent(mirrorG, MyCollectionActivity.class));
        // Saving ends this screen and opens the collection instead.
        mirrorG.finish();
    }




    public void scheduleFocusReset(ListenableFuture executor) {
        // The reset task is empty, so the delayed post does nothing visible; ACTION_DOWN removes
        // any pending one.
        handler.postDelayed(focusResetTask, 3000);

        try {
            // Blocks until the focus result is ready; called from the completion listener, so the
            // future is already done.
            boolean focusSuccessful = ((f2) executor.get()).a;
        } catch (Exception e) {

        }
    }

    public boolean onPreviewTouch(View v, MotionEvent event) {
        // Focus is requested on lift, not on press, so a drag does not refocus at the starting
        // point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(focusResetTask);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ListenableFuture future;
            g3 factory = new g3(viewFinder.getWidth(), viewFinder.getHeight());
            w2 point = factory.b(event.getX(), event.getY());
            e2.a_2 focusAction = new e2.a_2(point, 1);
            long autoCancelSeconds = 5L; // Auto-cancel after 5 seconds
            focusAction.a(autoCancelSeconds, TimeUnit.SECONDS);
            e2 focusActionWithAutoCancel = new e2(focusAction);
            future = cameraControl.j(focusActionWithAutoCancel);
            future.addListener(() -> scheduleFocusReset(future), executor);
            return true;
        } else {
            return false;
        }
    }




    public final void setupPinchZoom() {
        ScaleGestureDetector.SimpleOnScaleGestureListener listener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float currentZoomRatio = 0f;

                LiveData<k3> state = cameraInfo.h();
                try {
                    currentZoomRatio = state.getValue().b();
                } catch (NullPointerException e8) {
                }
                float scaleFactor = detector.getScaleFactor();
                float zoomRatio = currentZoomRatio * scaleFactor;

                cameraControl.g(zoomRatio);
                // The state is empty until the camera reports its zoom; the bar stays as it is then.
                k3 zoomNow = state.getValue();
                if (zoomNow == null) {
                    return true;
                }
                float currentLinearZoom = zoomNow.c();
                // Linear zoom is 0..1, so 0.37 becomes 37 on the 0..100 bar; setting progress also
                // fires the bar listener and sets zoom again.
                int zoomProgress = (int) (currentLinearZoom * 100);
                zoomBar.setProgress(zoomProgress);
                return true;
            }
        };

        scaleDetector = new ScaleGestureDetector(getBaseContext(), listener);
    }

    public final void setupZoomSeekBar() {
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bar progress 0..100 maps to linear zoom 0..1, e.g. 50 becomes 0.5.
                float zoomLevel = progress / 100.0f;
                cameraControl.d(zoomLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not used
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // executor is only created at the end of onCreate; if onCreate stops early it stays null
        // here.
        executor.shutdown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the pinch detector first, once it exists, and is then passed on to
        // the normal handling.
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }






}
