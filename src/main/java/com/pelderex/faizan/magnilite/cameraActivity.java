/*
 * Runs a magnifier camera screen on CameraX: onCreate wires the buttons and either asks for the
 * camera and storage permissions or calls startCamera, whose provider future hands off to
 * initCamera on the main thread. initCamera binds a Preview and an ImageCapture to the activity's
 * lifecycle and focuses once on the centre of the preview. Only after a camera is bound does it
 * install tap-to-focus, pinch zoom and the zoom slider, which all act through the shared
 * cameraControl and cameraInfo fields. The capture button shows an interstitial ad when one is
 * loaded; otherwise it captures at once and loads another ad. The freeze button shows a still of
 * the preview, which saveBitmap can store before it ends the screen by opening the collection.
 */
package com.pelderex.faizan.magnilite;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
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

import app.magnifier.ads.AdDismissCallback;
import app.magnifier.ads.CloseDialogClickListener;
import app.magnifier.camera.ads.ScanCompletedListener;
import app.magnifier.ads.ShowAdClickListener;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.common.util.concurrent.ListenableFuture;

import com.pelderex.faizan.MyCollectionActivity;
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

public class cameraActivity extends AppCompatActivity {

    public PreviewView viewFinder ;
    public InterstitialAd interstitialAd;
    /**
     * Torch state that the flash button toggles; it starts false, so the first tap turns the torch
     * on. It is separate from flashMode, which only sets the ImageCapture flash when initCamera
     * builds the use case.
     */
    public boolean flashOn=false;
    public ImageButton freezeButton;
    public ImageButton captureButton;
    public ImageButton flashButton;
     //variable for check permission of camera
    public int REQUEST_CODE_PERMISSIONS = 44;

    /**
     * All three are checked in onCreate, which starts the camera at once only when all are granted;
     * the check stops at the first one that is missing.
     */
    public String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    // variables for camera componets
    public ProcessCameraProvider cameraProvider;
    public Preview preview;
    /**
     * Stays null until initCamera builds it, for example while permission is pending or if the
     * provider future failed; captureImage returns early in that case.
     */
    public ImageCapture imageCapture=null;
    public CameraInfo cameraInfo;
    /**
     * Null until bindToLifecycle succeeds; while it is null the flash button ignores taps and no
     * zoom handlers are installed.
     */
    public Camera camera ;
    public CameraControl cameraControl;
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    public CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * Assigned at the end of onCreate; captureImage writes Image_<millis>.jpg files here.
     */
    public File outputDirectory;

    public SeekBar zoomBar;


    public ScaleGestureDetector scaleDetector;
    /**
     * Created during activity construction on the main thread, so its posts run on the main
     * looper, even when posted from the focus executor thread.
     */
    public Handler handler = new Handler();

    /**
     * Posted 3 seconds after each focus result and removed on each new touch-down; removeCallbacks
     * drops every pending post of it, not just the latest.
     */
    public Runnable focusResetRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    //variables for storage
    public ArrayList<String> savedImagePaths = new ArrayList<>();
    /**
     * A single worker thread runs the focus-result listeners, because onFocusComplete blocks on
     * future.get(). It is created in onCreate and shut down in onDestroy.
     */
    public ExecutorService executor;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_view);


        // getSupportActionBar returns null when the theme has no action bar, and the resulting
        // exception is swallowed so the screen still loads.
        try { getSupportActionBar().hide(); } catch (NullPointerException e) { }
        zoomBar = findViewById(R.id.zoomBar);
        // The slider's 0..100 range maps to linear zoom progress/100 in setupZoomSeekBar, so 0 is
        // the minimum zoom.
        zoomBar.setMax(100);
        zoomBar.setProgress(0);
        viewFinder = findViewById(R.id.viewFinder1);
        captureButton = findViewById(R.id.ibCapture);
        freezeButton = findViewById(R.id.ibFreeze);
         flashButton = findViewById(R.id.ibFlash);

        // The load is asynchronous, so the result arrives later through the callback in
        // loadInterstitialAd.
        loadInterstitialAd();
        freezeButton.setOnClickListener(this::showFreezeDialog);

        boolean allGranted = true;
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            // Request the permissions if not all are granted
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        } else {
            // Permissions already granted, proceed to camera initialization
            startCamera();
        }



        // Toggles the continuous torch, not the capture flash. Taps before a camera is bound
        // return before flipping flashOn, so the flag keeps matching the torch.
        flashButton.setOnClickListener(view -> {
            if (camera == null) {
                return;
            }
            flashOn = !flashOn;
            camera.getCameraControl().enableTorch(flashOn);
        });

        // When an ad is loaded, this handler does not capture; the ad's full-screen callback is
        // given this activity instead. Without an ad, the capture runs at once and a new load
        // starts, so a later tap can show one.
        captureButton.setOnClickListener(view ->{
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new AdDismissCallback(cameraActivity.this));
                interstitialAd.show(cameraActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                captureImage();
                loadInterstitialAd();
            }

        } );
        // Initialize outputDirectory and executor
        outputDirectory = getApplicationContext().getExternalFilesDir(null);
        executor = Executors.newSingleThreadExecutor();

    }

    /**
     * initCamera runs on the main executor once the provider is ready. CameraX needs
     * bindToLifecycle on the main thread.
     */
    public void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> initCamera(cameraProviderFuture), ContextCompat.getMainExecutor(this));
    }

    /**
     * Answer to the request made in onCreate: the camera starts once the camera permission is
     * granted, as photos go to the app's own folder, which needs no storage permission (and a recent
     * system never grants those).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under a name no other image has. A failed write is
     * reported and the screen stays; otherwise the media scan, toast, navigation to the collection
     * and finish run.
     */
    public static void saveBitmap(cameraActivity activity, Bitmap bitmap) {
        File directory = activity.getApplicationContext().getExternalFilesDir(null);
        directory.mkdirs();
        // nextInt(10000) yields 0..9999, e.g. Image-42.jpg; a name already taken moves on to the
        // next free number, so no earlier image is replaced.
        int n = new Random().nextInt(10000);
        File file = new File(directory, "Image-" + n + ".jpg");
        while (file.exists()) {
            file = new File(directory, "Image-" + ++n + ".jpg");
        }
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Error Saving Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // make the saved image known to the media store
        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new ScanCompletedListener(activity));
        Toast.makeText(activity.getApplicationContext(), "Saved Magnified Image", Toast.LENGTH_SHORT).show();
        // finish() after starting the collection removes this screen from the back stack, so Back
        // from the collection does not return here.
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
        activity.finish();
    }

    /**
     * Static entry point for code that holds only an activity reference; it applies the same null
     * guard as captureImage.
     */
    public static void triggerCapture(cameraActivity cameraActivity){
        cameraActivity.captureImage();
    }
    /**
     * Runs on the executor thread after the focus future completes, so get() does not wait. Any
     * exception, including a cancelled action, leaves isFocused false.
     */
    public void onFocusComplete(ListenableFuture<FocusMeteringResult> future) {
        // Schedule to reset focus after a delay
        handler.postDelayed(focusResetRunnable, 3000); // 3 seconds delay

        boolean isFocused = false;
        try {
            FocusMeteringResult result = future.get();
            isFocused = result.isFocusSuccessful();
        } catch (Exception e) {
        }
    }

    /**
     * Consuming ACTION_DOWN makes the view deliver the rest of the gesture, so focus is placed
     * where the finger lifts. Other actions, such as moves, return false.
     */
    public boolean onPreviewTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancel any pending reset since we are starting to focus again
            handler.removeCallbacks(focusResetRunnable);
            return true; // Consume the event
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            // Convert the touch coordinates to a metering point
            MeteringPoint point = new SurfaceOrientedMeteringPointFactory(viewFinder.getWidth(), viewFinder.getHeight()).createPoint(x, y);

            // Create a focus action with autocancel after 5 seconds
            FocusMeteringAction.Builder actionBuilder = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    .setAutoCancelDuration(5, TimeUnit.SECONDS);

            FocusMeteringAction action = actionBuilder.build();

            // Start the focus action
            ListenableFuture<FocusMeteringResult> future = cameraControl.startFocusAndMetering(action);
            future.addListener(() -> onFocusComplete(future), executor);

            return true; // Consume the event
        }
        return false;
    }

    /**
     * Shows the frame currently in the preview full screen with save and resume buttons.
     * PreviewView.getBitmap returns null before the preview shows a frame.
     */
    public void showFreezeDialog(View view){
        Dialog dialog=new Dialog(this,android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.freeze_magni);
        dialog.setTitle("Title...");

        // set the custom dialog components -
        // image and buttons
        ImageView image = dialog.findViewById(R.id.image);
        ImageButton saveButton = dialog.findViewById(R.id.save);
        ImageButton resumeButton = dialog.findViewById(R.id.resume);

        // setting current preview image to image view
        Bitmap bitmap = viewFinder.getBitmap();
        image.setImageBitmap(bitmap);

        // The listener gets the same bitmap that the dialog shows, so a save stores the frozen
        // still, not a later frame.
        saveButton.setOnClickListener(new ShowAdClickListener(this, bitmap));

        resumeButton.setOnClickListener(new CloseDialogClickListener(this, dialog));

        dialog.show();
    }
    /**
     * First builds the use cases and attaches the preview surface; then it binds them, starts a
     * centre focus and installs the touch and zoom handlers.
     */
    public void initCamera(ListenableFuture<ProcessCameraProvider> cameraProviderFuture){
        try {
            // The listener runs only after the future completes, so get() returns at once. On
            // failure the method returns with nothing bound and camera stays null.
            cameraProvider = cameraProviderFuture.get();
            preview = new Preview.Builder().build();
            ImageCapture.Builder builder = new ImageCapture.Builder();

            builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
            // Fixes the output rotation at the device's natural orientation, whatever the
            // display's current rotation.
            builder.setTargetRotation(Surface.ROTATION_0);
            builder.setFlashMode(flashMode);

            imageCapture = builder.build();

            // Connect the Preview use case to the view finder
            Preview.SurfaceProvider surfaceProvider = viewFinder.getSurfaceProvider();
            preview.setSurfaceProvider(surfaceProvider);
        } catch (ExecutionException | InterruptedException e) {
            return;
        }
        try{
            // Clears any earlier binding first, so a repeated call binds afresh instead of adding
            // use cases to a bound camera.
            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            cameraControl = camera.getCameraControl();
            cameraInfo = camera.getCameraInfo();


            // Center point of the preview
            MeteringPoint point = new SurfaceOrientedMeteringPointFactory(viewFinder.getWidth(), viewFinder.getHeight()).createPoint(viewFinder.getWidth() / 2f, viewFinder.getHeight() / 2f);
            try {
                // Focus on the center point when the preview starts
                FocusMeteringAction.Builder actionBuilder = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(1, TimeUnit.SECONDS); // Adjust timeout as needed

                FocusMeteringAction action = actionBuilder.build();

                // Start the focus action
                cameraControl.startFocusAndMetering(action);
            } catch (Exception e) {
            }

            // Set touch listener to the preview view for touch events
            viewFinder.setOnTouchListener(this::onPreviewTouch);


        }
        catch (Exception e){
          // If binding throws, camera keeps its earlier value, null on the first start, so the
          // zoom setup below is skipped.
          Toast.makeText(this,"Failed",Toast.LENGTH_SHORT).show();
        }
        // Zoom is wired only once a camera is bound, because both handlers use cameraInfo and
        // cameraControl.
        if (camera != null) {
            setupPinchZoom();
            setupZoomSeekBar();
        }

    }

    /**
     * Loads asynchronously with the ad unit id from the interes_id string resource. A success
     * stores the ad for the capture button; a failure clears it, so the button falls back to
     * capturing directly.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        InterstitialAd.load(

                cameraActivity.this,

                getResources().getString(R.string.interes_id),

                adRequest,

                new InterstitialAdLoadCallback() {

                    @Override

                    public void onAdLoaded(InterstitialAd ad) {

                        cameraActivity.this.interstitialAd = ad;

                        Log.i("TAG", "onAdLoaded");

                    }

                    @Override

                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("TAG", loadAdError.getMessage());

                        cameraActivity.this.interstitialAd = null;

                    }

                }

        );
    }



   /**
    * Names the file by the current time in milliseconds and runs both callbacks on the main
    * executor, so the list update and the toasts happen on the main thread.
    */
   public final void captureImage() {
       if (imageCapture == null) {
           return;
       }
       File photoFile = new File(outputDirectory, "Image_" + System.currentTimeMillis() + ".jpg");

       Executor executor = ContextCompat.getMainExecutor(getBaseContext());

       ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();


       imageCapture.takePicture(outputFileOptions, executor, new ImageCapture.OnImageSavedCallback() {
           Bitmap bitmap = viewFinder.getBitmap();

           @Override
           public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
               // The path is recorded only after CameraX reports that the file was written.
               String savedImagePath = photoFile.getAbsolutePath();
               savedImagePaths.add(savedImagePath);
               Toast.makeText(getBaseContext(), "Successfully Saved Image", Toast.LENGTH_SHORT).show();
           }

           @Override
           public void onError(ImageCaptureException exception) {
               Toast.makeText(getBaseContext(), "Error Saving Image" + photoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

           }
       });
   }
    /**
     * The activity sees only touches that no view consumed. scaleDetector stays null until
     * setupPinchZoom runs, so a pinch does nothing before a camera is bound.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Multiplies the current zoom ratio by the gesture's scale factor; for example, ratio 2.0 with
     * fingers spread by 1.1 requests 2.2. It then moves the slider to match the reported linear
     * zoom.
     */
    public final void setupPinchZoom() {
        ScaleGestureDetector.SimpleOnScaleGestureListener listener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                LiveData<ZoomState> zoomState = cameraInfo.getZoomState();

                float currentZoomRatio = 0;
                try {
                    currentZoomRatio = zoomState.getValue().getZoomRatio();
                }
                catch (NullPointerException e)
                {
                }
                float incrementZoomFactor = detector.getScaleFactor();
                float newZoomRatio = currentZoomRatio * incrementZoomFactor;

                cameraControl.setZoomRatio(newZoomRatio);
                // The state is empty until the camera reports its zoom; the bar stays as it is then.
                ZoomState zoomNow = zoomState.getValue();
                if (zoomNow == null) {
                    return true;
                }
                float linearZoom = zoomNow.getLinearZoom();

                // Linear zoom 0..1 is scaled to the bar's range and truncated, so 0.379 becomes
                // 37. setProgress fires the slider listener with fromUser false, which sends 0.37
                // back as the linear zoom.
                zoomBar.setProgress((int) (linearZoom * 100));
                return true;
            }
        };
        scaleDetector = new ScaleGestureDetector(getBaseContext(), listener);
    }

   /**
    * Maps slider progress to linear zoom; for example, 50 gives 0.5, halfway on CameraX's linear
    * scale between minimum and maximum zoom. Both user drags and programmatic setProgress calls
    * reach setLinearZoom.
    */
   public final void setupZoomSeekBar() {
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float zoomRatio = progress / 100f;
                cameraControl.setLinearZoom(zoomRatio);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets focus tasks already queued finish but accepts no new ones.
        executor.shutdown();
    }
}
