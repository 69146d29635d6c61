/*
 * Runs a magnifier camera screen: it binds a front-camera preview and a still-capture use case to
 * the activity's lifecycle, lets the user zoom by pinch or seek bar and refocus by tapping, and
 * saves photos or a frozen preview frame as JPEG files in the app's external files folder.
 * onCreate sets up views, starts the camera or asks for permissions, and preloads an interstitial
 * ad. startCamera waits for the camera provider, then bindCameraUseCases binds and sets camera,
 * cameraControl and cameraInfo, which the flash, focus and zoom handlers depend on. A capture tap
 * shows a loaded ad, or else captures at once and loads another ad.
 */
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
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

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

public class mirrorG extends AppCompatActivity {

    /**
     * Single-thread executor made in onCreate and shut down in onDestroy; it runs the listener for
     * tap-to-focus results, while capture callbacks use the main executor instead.
     */
    public ExecutorService executor;
    public CameraInfo cameraInfo;
    public PreviewView viewFinder;
    public ImageButton captureButton,freezeButton,flashButton;
    /**
     * Stays null until binding builds it; captureAndSaveImage returns early while it is null.
     */
    public ImageCapture imageCapture = null;
    public Camera camera;
    public CameraControl cameraControl;
    public Preview preview;
    public File outputDirectory;
    public ProcessCameraProvider cameraProvider; // Camera provider
    /**
     * Torch state as last requested by the flash button; it starts off and is never read back from
     * the camera.
     */
    public boolean flashOn = false;
    /**
     * Matched in onRequestPermissionsResult to tell this screen's permission request apart from
     * others.
     */
    public int requestCode = 44;
    public String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public ScaleGestureDetector scaleDetector;
    public SeekBar zoomBar;
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    /**
     * bindCameraUseCases binds the front-facing camera.
     */
    public CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;

    /**
     * Holds a loaded ad ready to show, or null before a load finishes or after a load fails.
     */
    public InterstitialAd interstitialAd;


    /**
     * Created with the main thread's looper; focusResetTask is posted to it three seconds after
     * each tap-to-focus result and removed on each new touch-down.
     */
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
        // getSupportActionBar returns null when the theme has no action bar; the catch keeps that
        // case from crashing.
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException unused11) {
        }
        //Interstitial Ad
        loadInterstitialAd();


        zoomBar = findViewById(R.id.zoomBar);
        // The 0..100 range maps to linear zoom 0.0..1.0 in setupZoomSeekBar, e.g. progress 25
        // gives 0.25.
        zoomBar.setMax(100);
        zoomBar.setProgress(0);
        viewFinder = findViewById(R.id.viewFinder1);
        captureButton = findViewById(R.id.ibCapture);
        freezeButton = findViewById(R.id.ibFreeze);
        flashButton = findViewById(R.id.ibFlash);


        // Freezing is possible before binding; PreviewView.getBitmap can return null while no
        // frame is shown.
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
            // The torch follows flashOn on its own, apart from the capture flash mode set at bind
            // time.
            camera.getCameraControl().enableTorch(flashOn);
        });

        // Set up the capture button
        captureButton.setOnClickListener(v -> {

            // This branch does not capture itself; what happens after the ad is left to the
            // callback handed to it.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new CaptureAdCallback(mirrorG.this));
                interstitialAd.show(mirrorG.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                // Without a ready ad the photo is taken at once and a new load starts for the next
                // tap.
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
     * Shows the current preview frame full screen in a dialog; save writes that bitmap, which ends
     * this screen, while resume only closes the dialog and the live preview carries on.
     */
    public void showFreezeDialog(View view) {
        final Dialog dialog = new Dialog(mirrorG.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.freeze_magni);
        dialog.setTitle("Title...");

        // set the custom dialog components - image and buttons
        ImageView image = dialog.findViewById(R.id.image);
        ImageButton imageButton = dialog.findViewById(R.id.save);

        // Capture the current frame as a bitmap
        Bitmap bitmap = viewFinder.getBitmap();
        // The bitmap is taken once when the dialog opens, so save writes exactly the frame on
        // show, not a later one.
        image.setImageBitmap(bitmap);

        // Set up the save button
        imageButton.setOnClickListener(v -> {
            saveBitmapToGallery(mirrorG.this, bitmap);
        });

        ImageButton imButton = dialog.findViewById(R.id.resume);
        imButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }




    /**
     * getInstance returns a future; its listener runs bindCameraUseCases on the main thread once
     * the provider is ready, so binding and view access happen on the UI thread.
     */
    public void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            bindCameraUseCases(cameraProviderFuture);
        }, ContextCompat.getMainExecutor(this));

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
     * Returns false at the first permission not held, so all three must be granted for onCreate to
     * start the camera directly; an empty list would give true.
     */
    private boolean allPermissionsGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the ready provider, builds the preview and capture use cases, binds them with the front
     * camera, starts one centred autofocus, then wires tap-to-focus, pinch and bar zoom.
     */
    public void bindCameraUseCases(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            // An early return here, or a failed bind below, skips the zoom setup, leaving
            // scaleDetector null so onTouchEvent skips the pinch detector.
            cameraProvider = cameraProviderFuture.get();

            // Preview use case
            preview = new Preview.Builder().build();
            // Image capture use case
            ImageCapture.Builder captureBuilderLatency = new ImageCapture.Builder();
            // Minimize-latency mode favours capture speed over image quality.
            captureBuilderLatency.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
            // The capture is oriented for the device's natural orientation, whatever way it is
            // held.
            captureBuilderLatency.setTargetRotation(Surface.ROTATION_0);
            // flashMode defaults to off and is passed through unchanged to the capture builder.
            captureBuilderLatency.setFlashMode(flashMode);


            imageCapture = captureBuilderLatency.build();
            // Set up the preview use case to display camera preview
            Preview.SurfaceProvider surfaceProvider = viewFinder.getSurfaceProvider();

            // Connecting the surface provider lets the preview draw into viewFinder once the
            // camera is bound.
            preview.setSurfaceProvider(surfaceProvider);


        } catch (ExecutionException | InterruptedException e) {

            return;
        }

        try {
            // Dropping any earlier binding first means a repeated call rebinds instead of stacking
            // use cases.
            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            cameraControl = camera.getCameraControl();
            cameraInfo = camera.getCameraInfo();

            // Centre of the view, e.g. 1080 by 1920 gives the point (540, 960).
            float x = viewFinder.getWidth() / 2.0f;
            float y = viewFinder.getHeight() / 2.0f;
            SurfaceOrientedMeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(viewFinder.getWidth(),viewFinder.getHeight());
            MeteringPoint point = factory.createPoint(x,y);

            // A failing focus request is swallowed here so it cannot skip setting the touch
            // listener below.
            try {
                FocusMeteringAction.Builder focusAction = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF);
                // The centred focus is released after one second and the camera goes back to its
                // own focusing.
                long autoCancelDelay = 1; // 1 second
                focusAction.setAutoCancelDuration(autoCancelDelay, TimeUnit.SECONDS);
                FocusMeteringAction focusActionWithAutoCancel = focusAction.build();
                cameraControl.startFocusAndMetering(focusActionWithAutoCancel);
            } catch (Exception e7) {
            }

            // Tap-to-focus is attached only after cameraControl is set, since onPreviewTouch uses
            // it.
            viewFinder.setOnTouchListener(this::onPreviewTouch);



        } catch (Exception e4) {
            // Any failure while binding shows a short toast; camera may then stay null, which the
            // check below handles.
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

        // Each call starts a fresh load; the result replaces interstitialAd when it arrives or
        // clears it on failure, so the capture button sees null until a load succeeds.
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
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdInstance) {
                        // Ad loaded successfully
                        interstitialAd = interstitialAdInstance;
                        Log.i("TAG", "onAdLoaded");
                    }
                }
        );
    }

    /**
     * Absolute paths of photos saved while this activity lives, appended in onImageSaved and kept
     * in memory only.
     */
    public ArrayList<String> savedImagePaths = new ArrayList<>();

    public final void captureAndSaveImage() {
        if (imageCapture == null) {
            return;
        }
        // Name is Image_ plus the clock in milliseconds, e.g. a clock value of 1234 gives
        // Image_1234.jpg.
        File photoFile = new File(outputDirectory, "Image_" + System.currentTimeMillis() + ".jpg");

        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // Callbacks run on the main thread, where the toasts are shown; this local hides the
        // executor field.
        Executor executor = ContextCompat.getMainExecutor(getBaseContext());
        ImageCapture.OnImageSavedCallback callback = new ImageCapture.OnImageSavedCallback() {
            public Bitmap bitmap = viewFinder.getBitmap();

            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                String savedUri = photoFile.getAbsolutePath();
                // The recorded path is photoFile's, as the file was named before capture.
                savedImagePaths.add(savedUri);

                Toast.makeText(getBaseContext(), "Successfully Saved Image", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ImageCaptureException exc) {
                Toast.makeText(getBaseContext(), "Error Saving Image" + photoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        };

        // takePicture writes the JPEG asynchronously; onImageSaved or onError follows, not both.
        imageCapture.takePicture(outputOptions, executor, callback);
    }





    /**
     * Static helper that runs captureAndSaveImage on the given activity.
     */
    public static void capturePhoto(mirrorG mirrorG) {
        mirrorG.captureAndSaveImage();
    }


    /**
     * Writes the bitmap as a JPEG into the app's external files folder under a random free name,
     * asks the media scanner to index it, then opens MyCollectionActivity and finishes this
     * screen.
     */
    public static void saveBitmapToGallery(mirrorG mirrorG, Bitmap bitmap) {


        File dir = mirrorG.getApplicationContext().getExternalFilesDir(null);

        // mkdirs creates the folder if missing; its result is ignored, so a missing folder shows
        // up as a write failure below.
        dir.mkdirs();
        Random generator = new Random();
        // Names come from 0..9999; a name already taken moves on to the next free number, so no
        // earlier saved image is replaced.
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n+ ".jpg";
        File file = new File(dir, fname);


        // E.g. if 42 is drawn and Image-42.jpg and Image-43.jpg exist, the loop stops at
        // Image-44.jpg; numbers can pass 9999 this way.
        while (file.exists()) {
            file = new File(dir, "Image-" + ++n + ".jpg");
        }

        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // A failed write, or no frame to write, is reported and the screen stays.
            Toast.makeText(mirrorG.getApplicationContext(), "Error Saving Image", Toast.LENGTH_SHORT).show();
            return;
        }


        // The scan runs in the background and only logs its result; the toast and the screen
        // change below do not wait for it.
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
        // Finishing removes this camera screen, so going back from the collection does not return
        // here.
        mirrorG.startActivity(new Intent(mirrorG, MyCollectionActivity.class));
        mirrorG.finish();
    }




    /**
     * Runs on the single-thread executor once a focus attempt has ended, and posts focusResetTask
     * to the main handler for three seconds later; the future is already done, so get returns at
     * once.
     */
    public void scheduleFocusReset(ListenableFuture<FocusMeteringResult> future) {
        handler.postDelayed(focusResetTask, 3000);

        try {
            boolean focusSuccessful = future.get().isFocusSuccessful();
        } catch (Exception e) {

        }
    }

    /**
     * Down cancels a pending focus reset and returns true, which is needed to receive the matching
     * up; up starts autofocus at the touched point. Any other action returns false.
     */
    public boolean onPreviewTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(focusResetTask);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            SurfaceOrientedMeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(viewFinder.getWidth(), viewFinder.getHeight());
            // Touch coordinates are view pixels, matching the factory's width and height, so a tap
            // at (540, 960) in a 1080 by 1920 view targets the centre.
            MeteringPoint point = factory.createPoint(event.getX(), event.getY());
            FocusMeteringAction.Builder focusAction = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF);
            long autoCancelSeconds = 5L; // Auto-cancel after 5 seconds
            focusAction.setAutoCancelDuration(autoCancelSeconds, TimeUnit.SECONDS);
            FocusMeteringAction focusActionWithAutoCancel = focusAction.build();
            ListenableFuture<FocusMeteringResult> future = cameraControl.startFocusAndMetering(focusActionWithAutoCancel);
            // The listener runs on the single-thread executor, not the main thread, once the focus
            // attempt ends.
            future.addListener(() -> scheduleFocusReset(future), executor);
            return true;
        } else {
            return false;
        }
    }




    /**
     * Builds the detector that onTouchEvent feeds; each scale step multiplies the current zoom
     * ratio by the gesture's factor, e.g. ratio 2.0 and factor 1.1 ask for 2.2, and the bar then
     * follows the linear zoom.
     */
    public final void setupPinchZoom() {
        ScaleGestureDetector.SimpleOnScaleGestureListener listener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float currentZoomRatio = 0f;

                LiveData<ZoomState> state = cameraInfo.getZoomState();
                try {
                    // If no zoom state is known yet the ratio stays 0, and so does the requested
                    // ratio.
                    currentZoomRatio = state.getValue().getZoomRatio();
                } catch (NullPointerException e8) {
                }
                float scaleFactor = detector.getScaleFactor();
                float zoomRatio = currentZoomRatio * scaleFactor;

                // The request is asynchronous, so the state read next may still show the earlier
                // zoom.
                cameraControl.setZoomRatio(zoomRatio);
                // The state is empty until the camera reports its zoom; the bar stays as it is then.
                ZoomState zoomNow = state.getValue();
                if (zoomNow == null) {
                    return true;
                }
                float currentLinearZoom = zoomNow.getLinearZoom();
                // Linear zoom 0..1 maps onto the 0..100 bar, e.g. 0.37 gives 37; setting progress
                // fires onProgressChanged, which sends that level back as a linear zoom.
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
                // E.g. progress 50 gives 0.5; this runs for changes made by code too, since
                // fromUser is not checked.
                float zoomLevel = progress / 100.0f;
                cameraControl.setLinearZoom(zoomLevel);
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
        // shutdown lets tasks already queued still run but accepts no new ones.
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
