/*
 * Draws a burger as stacked bitmaps on a canvas whose width is mapped to 400 drawing units.
 * addTopping and setMainProduct start background fetches through the Fresco image pipeline, and
 * the subscriber classes store the decoded heel, patty, crown or topping bitmap. Each subscriber
 * except the crown's then posts an invalidate to the UI thread. onDraw picks a layout from the
 * stored bitmaps: a normal overlapping stack, or a compressed one when the stack would be taller
 * than the view. Toppings are drawn in ascending sequence order, because the map keeps its keys
 * sorted.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

public class CanvasBurgerView extends BurgerView {

  /**
   * Topping bitmaps keyed by layer sequence; the sorted concurrent map lets download threads
   * insert while onDraw walks the keys from lowest to highest. A second topping with the same
   * sequence replaces the first.
   */
  private final ConcurrentSkipListMap<Integer, Bitmap> bitmaps = new ConcurrentSkipListMap<>();
  private Bitmap crownBitmap;
  private Bitmap pattyBitmap;
  private Bitmap heelBitmap;
  /**
   * Pixels per drawing unit, recomputed on every onDraw and read by the layout helpers during that
   * same draw.
   */
  private float scale;
  private ImagePipeline imagePipeline;

  public CanvasBurgerView(Context context) {
    super(context);
    cinit();
  }

  public CanvasBurgerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    cinit();
  }

  public CanvasBurgerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    cinit();
  }

  public CanvasBurgerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    cinit();
  }

  /**
   * Runs from every constructor, so each way of building the view gets the injected fields and the
   * pipeline. It also clears the will-not-draw flag so that the framework calls onDraw.
   */
  private void cinit() {
    App.getAppComponent().inject(this);
    imagePipeline = Fresco.getImagePipeline();
    setWillNotDraw(false);
  }

  @Override public void addTopping(MenuConfiguration menuConfiguration, MenuItem burgerItem,
      int layerSequence) {
    // A negative sequence is dropped unless the type is exactly "bun", since a negative key would
    // sort below every other layer.
    if (layerSequence < 0 && !menuConfiguration.getType().equals("bun")) {
      Logger.debug(
          "less than 0 layer for: " + burgerItem.getName() + " passed seq: " + layerSequence
              + " menu Item seq: " + burgerItem.getSequence());
      return;
    }
    // A bun sets two bitmaps, crown and heel, and does not use the sequence; any other option is
    // fetched by SKU and stored under layerSequence.
    if (menuConfiguration.isATypeOfBun()) {
      loadCrown(burgerItem);
      loadHeel(burgerItem);
    } else {
      getBitmapAndAddToList(imagePathHelper.getFullImagePath(".png", burgerItem.getSku()),
          layerSequence);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    // Example: a view 800 px wide gives a scale of 2, so a bitmap 400 units wide fills the width.
    final float scale = getWidth() / 400f;
    this.scale = scale;
    canvas.scale(scale, scale);
    // A negative value means the stack needs more pixels than the canvas height.
    if (verticallyConstrained(canvas) < 0) {
      constrainedRedraw(canvas);
    } else {
      redraw(canvas);
    }
    // Restores the state saved above, so the scale and the translations made by the draw helpers
    // do not leak into later drawing.
    canvas.restore();
  }

  private void translateToBottom(Canvas canvas) {
    // Moves the origin to 100 units above the bottom edge, in scaled units. Example: height 1200
    // px at scale 2 gives y = 500.
    canvas.translate(0, (canvas.getHeight() / scale) - 100);
  }

  /**
   * Adds up the same heights and gaps that redraw uses, in drawing units, and returns the canvas
   * height minus that total in pixels.
   */
  private int verticallyConstrained(Canvas canvas) {
    int totalHeight = 0;

    int offset = 0;

    if (heelBitmap != null) {
      offset = (int) (heelBitmap.getHeight() * 0.25);
      totalHeight = totalHeight + heelBitmap.getHeight() + 20;
    }

    if (pattyBitmap != null) {
      offset = (int) (pattyBitmap.getHeight() * 0.25);
      totalHeight = totalHeight + pattyBitmap.getHeight() + 20;
    }

    for (int i : bitmaps.keySet()) {
      Bitmap bitmap = bitmaps.get(i);
      totalHeight = totalHeight + getOffset(offset, bitmap) + bitmap.getHeight();
      offset = bitmap.getHeight();
    }

    if (crownBitmap != null) {
      totalHeight = totalHeight + crownBitmap.getHeight();
    }

    return canvas.getHeight() - (int) (totalHeight * scale);
  }

  /**
   * Compressed layout: the crown is drawn near the top, and the base and toppings are drawn from
   * the bottom, each topping moved up by a fixed yPerLayer step instead of the overlap from
   * getOffset.
   */
  private void constrainedRedraw(Canvas canvas) {
    Set<Integer> keys = bitmaps.keySet();
    int height = 0;
    if (heelBitmap != null) {
      height += heelBitmap.getHeight() * scale;
    }

    if (pattyBitmap != null) {
      height += pattyBitmap.getHeight() * scale;
    }

    if (crownBitmap != null) {
      height += (crownBitmap.getHeight() * scale) * 2;
    }
    int topOfStack = 0;
    if (!bitmaps.isEmpty()) {
      final Bitmap bitmap = bitmaps.get(bitmaps.size() - 1);
      if (bitmap != null) {
        topOfStack = bitmap.getHeight();
      }
    }

    final int spaceBetweenAny2Layers = canvas.getHeight() - height - 40 - topOfStack;
    height = 0;
    for (int i : keys) {
      height += bitmaps.get(i).getHeight() * scale;
    }
    int yPerLayer = keys.size() - 1;
    if (yPerLayer > 0) {
      yPerLayer = spaceBetweenAny2Layers / keys.size() - 1;
    } else {
      yPerLayer = 1;
    }

    Logger.debug(
        "canvas: " + canvas.getHeight() + " Y per: " + yPerLayer + " height: " + height
            + " space between: " + spaceBetweenAny2Layers + " scale: " + scale);

    if (crownBitmap != null) {
      canvas.translate(0, crownBitmap.getHeight());
      drawCrown(canvas);
    }

    translateToBottom(canvas);
    drawBase(canvas);
    // Each topping is drawn at the current origin, and the origin then moves up one step for the
    // next layer.
    for (int i : keys) {
      Bitmap bm = bitmaps.get(i);
      canvas.drawBitmap(bm, 0, 0, null);
      canvas.translate(0, -yPerLayer);
    }
  }

  /**
   * Normal layout: base at the bottom, then each topping moved up by getOffset from the one below
   * it, and the crown last, above the final topping.
   */
  private void redraw(Canvas canvas) {
    int offset;
    translateToBottom(canvas);
    offset = drawBase(canvas);

    for (int i : bitmaps.keySet()) {
      Bitmap bitmap = bitmaps.get(i);
      canvas.translate(0, -getOffset(offset, bitmap));
      canvas.drawBitmap(bitmap, 0, 0, null);
      offset = bitmap.getHeight();
    }
    drawCrown(canvas);
  }

  /**
   * Returns how far to move up before drawing the next bitmap, given the previous layer's height.
   * Example: previous 40, bitmap 100 → 20, then 20 + (100 − 20) / 2 = 60 units up.
   */
  private int getOffset(int offset, Bitmap bitmap) {
    offset = (int) (offset * 0.5);
    if (bitmap.getHeight() > offset) {
      offset += (int) ((bitmap.getHeight() - offset) * 0.5);
    } else if (offset < 0) {
      offset = 0;
    }
    return offset;
  }

  /**
   * Draws the heel, then the patty, moving 20 units up before each. It returns a quarter of the
   * last drawn base height, which becomes the first offset for the toppings. Recycled bitmaps are
   * skipped.
   */
  private int drawBase(Canvas canvas) {
    int offset = 0;

    if (heelBitmap != null && !heelBitmap.isRecycled()) {
      canvas.translate(0, -20);
      canvas.drawBitmap(heelBitmap, 0, 0, null);
      offset = (int) (heelBitmap.getHeight() * 0.25);
    }

    if (pattyBitmap != null && !pattyBitmap.isRecycled()) {
      canvas.translate(0, -20);
      canvas.drawBitmap(pattyBitmap, 0, 0, null);
      offset = (int) (pattyBitmap.getHeight() * 0.25);
    }
    return offset;
  }

  /**
   * Moves up by the crown's own height first, so that the crown's bottom edge sits at the current
   * origin.
   */
  private void drawCrown(Canvas canvas) {
    if (crownBitmap != null && !crownBitmap.isRecycled()) {
      canvas.translate(0, -crownBitmap.getHeight());
      canvas.drawBitmap(crownBitmap, 0, 0, null);
    }
  }

  private void getBitmapAndAddToList(String imagePathHeel, int sequence) {
    AsyncTask.execute(new DownloadAndAddToList(sequence, imagePathHeel));
  }

  /**
   * Requests a decoded image and delivers the result to the subscriber on whichever thread
   * completes the data source, because CallerThreadExecutor is used.
   */
  private void downloadBitmap(String imagePatho,
      DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber) {

    ImageRequest imageRequest =
        ImageRequestBuilder.newBuilderWithSource(Uri.parse(imagePatho)).build();

    final DataSource<CloseableReference<CloseableImage>> dataSource =
        imagePipeline.fetchDecodedImage(imageRequest, this);

    dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
  }

  private void loadCrown(MenuItem menuItem) {
    final String imagePathCrown = imagePathHelper.getFullImagePath("_crown.png", menuItem.getSku());
    AsyncTask.execute(new Runnable() {
      @Override public void run() {
        downloadBitmap(imagePathCrown, new CrownBitmapSubscriber());
      }
    });
  }

  private void loadHeel(MenuItem menuItem) {
    final String imagePathHeel = imagePathHelper.getFullImagePath("_heel.png", menuItem.getSku());
    AsyncTask.execute(new Runnable() {
      @Override public void run() {
        downloadBitmap(imagePathHeel, new HeelBitmapSubscriber());
        postMyInvalidateRunnable();
      }
    });
  }

  /**
   * post queues the invalidate on the UI thread, which is needed because the subscribers run on
   * background threads.
   */
  private void postMyInvalidateRunnable() {
    try {
      post(new InvalidateRunnable());
    } catch (NullPointerException ignored) {
    }
  }

  @Override public void setMainProduct(OrderItem orderedItem) {
    final String pattyPath = imagePathHelper.getFullImagePath(orderedItem.getItem().getSku());
    AsyncTask.execute(new Runnable() {
      @Override public void run() {
        downloadBitmap(pattyPath, new PattyBitmapSubscriber());
        postMyInvalidateRunnable();
      }
    });
  }

  /**
   * Removes the bitmap stored under the topping's sequence and redraws; any exception is only
   * logged.
   */
  @Override public synchronized void removeTopping(BurgerTopping topping) {
    try {
      bitmaps.remove(topping.getSequence());
      invalidate();
    } catch (Exception ignored) {
      Logger.debug("Error removing topping " + topping.getName());
    }
  }

  private class InvalidateRunnable implements Runnable {
    @Override public void run() {
      CanvasBurgerView.this.invalidate();
    }
  }

  private class DownloadAndAddToList implements Runnable {
    private final int sequence;
    private final String imagePathHeel;

    DownloadAndAddToList(int sequence, String imagePathHeel) {
      this.sequence = sequence;
      this.imagePathHeel = imagePathHeel;
    }

    @Override public void run() {
      downloadBitmap(imagePathHeel, new ToppingBitmapSubscriber(sequence));
    }
  }

  private class ToppingBitmapSubscriber extends BaseBitmapDataSubscriber {

    private int sequence;

    ToppingBitmapSubscriber(int sequence) {
      this.sequence = sequence;
    }

    /**
     * A null result stores nothing and posts no redraw.
     */
    @Override protected void onNewResultImpl(Bitmap bitmap) {
      if (bitmap != null) {
        bitmaps.put(sequence, Bitmap.createBitmap(bitmap));
        postMyInvalidateRunnable();
      }
    }

    @Override protected void onFailureImpl(
        DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
  }

  private class PattyBitmapSubscriber extends BaseBitmapDataSubscriber {
    @Override protected void onNewResultImpl(Bitmap bitmap) {
      pattyBitmap = Bitmap.createBitmap(bitmap);
      postMyInvalidateRunnable();
    }

    @Override protected void onFailureImpl(
        DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
  }

  private class HeelBitmapSubscriber extends BaseBitmapDataSubscriber {
    @Override protected void onNewResultImpl(Bitmap bitmap) {
      heelBitmap = Bitmap.createBitmap(bitmap);
      postMyInvalidateRunnable();
    }

    @Override protected void onFailureImpl(
        DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
  }

  private class CrownBitmapSubscriber extends BaseBitmapDataSubscriber {
    /**
     * Stores the crown without posting a redraw; it appears on the next draw of the view.
     */
    @Override protected void onNewResultImpl(Bitmap bitmap) {
      crownBitmap = Bitmap.createBitmap(bitmap);
    }

    @Override protected void onFailureImpl(
        DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
  }
}
