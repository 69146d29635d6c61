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

import app.magnifier.ads.AdDismissCallback;
import app.magnifier.ads.CloseDialogClickListener;
import app.magnifier.camera.ads.ScanCompletedListener;
import app.magnifier.ads.ShowAdClickListener;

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

/**
 * Camera screen: live preview with tap-to-focus, pinch and slider zoom, a freeze dialog that shows
 * the current frame, and capture to file, gated by an interstitial when one is loaded.
 */
public class cameraActivity extends AppCompatActivity {

    public PreviewView viewFinder ;
    public InterstitialAd interstitialAd;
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
    public b.e.c.c_2 cameraProvider;
    public y2 preview;
    public h2 imageCapture=null;
    public v1 cameraInfo;
    public p1 camera ;
    public r1 cameraControl;
    /**
     * Read only when the capture use case is built in initCamera, so changing it afterwards does
     * not affect an already bound capture.
     */
    public int flashMode = 2;
    public w1 cameraSelector = w1.c;
    public File outputDirectory;

    public SeekBar zoomBar;


    public ScaleGestureDetector scaleDetector;
    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the activity.
     */
    public Handler handler = new Handler();

    /**
     * Posted after a focus completes and removed on the next touch down; it must stay the same
     * instance or removeCallbacks will not match it.
     */
    public Runnable focusResetRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    //variables for storage
    public ArrayList<String> savedImagePaths = new ArrayList<>();
    /**
     * Single thread that runs focus-completion callbacks in order; it is shut down in onDestroy.
     */
    public ExecutorService executor;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_view);


        // A NullPointerException from this call is ignored so the rest of the screen still loads.
        try { getSupportActionBar().hide(); } catch (NullPointerException e) { }
        zoomBar = findViewById(R.id.zoomBar);
        // Progress 0..100 becomes a value of progress/100 in setupZoomSeekBar, e.g. 40 gives 0.4.
        zoomBar.setMax(100);
        zoomBar.setProgress(0);
        viewFinder = findViewById(R.id.viewFinder1);
        captureButton = findViewById(R.id.ibCapture);
        freezeButton = findViewById(R.id.ibFreeze);
         flashButton = findViewById(R.id.ibFlash);

        // Loading starts here so an ad may be ready by the first capture.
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



        // Taps do nothing until a camera is bound; each tap flips flashOn and passes the new state
        // on.
        flashButton.setOnClickListener(view -> {
            if (camera == null) {
                return;
            }
            flashOn = !flashOn;
            camera.e().l(flashOn);
        });

        captureButton.setOnClickListener(view ->{
            // When an ad is ready, no capture is taken in this handler. Without an ad the photo is
            // taken at once and a new ad is requested.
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

    public void startCamera() {
        ListenableFuture<b.e.c.c_2> cameraProviderFuture = b.e.c.c_2.b(this);
        // initCamera runs only after the future has completed, so its get() returns without
        // waiting.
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
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
        activity.finish();
    }

    public static void triggerCapture(cameraActivity cameraActivity){
        cameraActivity.captureImage();
    }
    /**
     * Runs on the executor thread. Handler.postDelayed may be called from any thread, and the
     * reset runs 3 s later on the handler's looper. Failures from get() are ignored.
     */
    public void onFocusComplete(ListenableFuture<f2> future) {
        // Schedule to reset focus after a delay
        handler.postDelayed(focusResetRunnable, 3000); // 3 seconds delay

        boolean isFocused = false;
        try {
            f2 result = future.get();
            isFocused = result.a;
        } catch (Exception e) {
        }
    }

    /**
     * The down event must return true, or the view will not deliver the matching up event. Focus
     * is requested only on up.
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
            w2 point = new g3(viewFinder.getWidth(), viewFinder.getHeight()).b(x, y);

            // Create a focus action with autocancel after 5 seconds
            e2.a_2 actionBuilder = new e2.a_2(point, 1)
                    .a(5, TimeUnit.SECONDS);

            e2 action = new e2(actionBuilder);

            // Start the focus action
            ListenableFuture<f2> future = cameraControl.j(action);
            // The completion callback runs on the single-thread executor, not the UI thread.
            future.addListener(() -> onFocusComplete(future), executor);

            return true; // Consume the event
        }
        return false;
    }

    /**
     * Shows a full-screen snapshot of the current preview. The same bitmap is handed to the save
     * listener, so the saved image is the one the user sees.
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

        saveButton.setOnClickListener(new ShowAdClickListener(this, bitmap));

        resumeButton.setOnClickListener(new CloseDialogClickListener(this, dialog));

        dialog.show();
    }
    /**
     * Called once the provider future completes. If get() fails, it returns before binding and
     * before zoom is set up.
     */
    public void initCamera(ListenableFuture<b.e.c.c_2> cameraProviderFuture){
        try {
            cameraProvider = cameraProviderFuture.get();
            preview = new y2.b_2().c();
            h2.e_2 builder = new h2.e_2();

            builder.e(1);
            builder.g(0);
            builder.f(flashMode);

            imageCapture = builder.c();

            // Connect the Preview use case to the view finder
            y2.d_2 surfaceProvider = viewFinder.getSurfaceProvider();
            preview.z(surfaceProvider);
        } catch (ExecutionException | InterruptedException e) {
            return;
        }
        try{
            cameraProvider.d(); // Call the unbindAll method
            camera = cameraProvider.a(this, cameraSelector, preview, imageCapture);
            cameraControl = camera.e();
            cameraInfo = camera.b();


            // Center point of the preview
            w2 point = new g3(viewFinder.getWidth(), viewFinder.getHeight()).b(viewFinder.getWidth() / 2f, viewFinder.getHeight() / 2f);
            try {
                // Focus on the center point when the preview starts
                e2.a_2 actionBuilder = new e2.a_2(point, 1)
                        .a(1, TimeUnit.SECONDS); // Adjust timeout as needed

                e2 action = new e2(actionBuilder);

                // Start the focus action
                cameraControl.j(action);
            } catch (Exception e) {
            }

            // Set touch listener to the preview view for touch events
            viewFinder.setOnTouchListener(this::onPreviewTouch);


        }
        catch (Exception e){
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
     * On success the ad is kept for the next capture click. On failure it is cleared, so capture
     * falls back to an immediate photo.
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
    * Does nothing until initCamera has built imageCapture. Files are named by millisecond
    * timestamp, and a path is added to savedImagePaths only after a successful save.
    */
   public final void captureImage() {
       if (imageCapture == null) {
           return;
       }
       File photoFile = new File(outputDirectory, "Image_" + System.currentTimeMillis() + ".jpg");

       Executor executor = ContextCompat.getMainExecutor(getBaseContext());

       h2.n outputFileOptions = new h2.n(photoFile,
               null, null, null, null, null);


       imageCapture.Z(outputFileOptions, executor, new h2.m() {
           Bitmap bitmap = viewFinder.getBitmap();

           @Override
           public void a(h2.o outputFileResults) {
               String savedImagePath = photoFile.getAbsolutePath();
               savedImagePaths.add(savedImagePath);
               Toast.makeText(getBaseContext(), "Successfully Saved Image", Toast.LENGTH_SHORT).show();
           }

           @Override
           public void b(n2 exception) {
               Toast.makeText(getBaseContext(), "Error Saving Image" + photoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

           }
       });
   }
    /**
     * The activity receives only touches that no view consumed, and the detector exists only after
     * setupPinchZoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public final void setupPinchZoom() {
        ScaleGestureDetector.SimpleOnScaleGestureListener listener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                LiveData<k3> zoomState = cameraInfo.h();

                float currentZoomRatio = 0;
                try {
                    currentZoomRatio = zoomState.getValue().b();
                }
                catch (NullPointerException e)
                {
                }
                float incrementZoomFactor = detector.getScaleFactor();
                // New ratio is the current ratio times the gesture factor, e.g. 2.0 × 1.1 = 2.2.
                float newZoomRatio = currentZoomRatio * incrementZoomFactor;

                cameraControl.g(newZoomRatio);
                // The state is empty until the camera reports its zoom; the bar stays as it is then.
                k3 zoomNow = zoomState.getValue();
                if (zoomNow == null) {
                    return true;
                }
                float linearZoom = zoomNow.c();

                zoomBar.setProgress((int) (linearZoom * 100));
                return true;
            }
        };
        scaleDetector = new ScaleGestureDetector(getBaseContext(), listener);
    }

   /**
    * fromUser is ignored, so progress set from code is also sent to the camera.
    */
   public final void setupZoomSeekBar() {
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float zoomRatio = progress / 100f;
                cameraControl.d(zoomRatio);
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
        // Focus callbacks already queued still run; new submissions are rejected.
        executor.shutdown();
    }
}
