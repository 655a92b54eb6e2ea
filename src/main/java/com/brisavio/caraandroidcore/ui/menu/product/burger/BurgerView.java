/*
 * A custom LinearLayout composes a burger picture from a heel, a patty, a stack of topping images
 * and a crown, drawn in that order so the crown paints last. setMainProduct walks an order item's
 * selections and calls addTopping for each chosen item. addTopping sends bun configurations to the
 * crown and heel views and other toppings to one image view per layer index, kept in the layers
 * map. Every image load goes through drawTopping, which rebuilds the topping stack with
 * drawBurger. init injects the image path helper, which every draw depends on.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.ImagePathHelper;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.ui.custom.WrapContentDraweeView;
import com.brisavio.harveys.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.Collections;
import java.util.TreeMap;

public class BurgerView extends LinearLayout {
    private final Context context;
    /**
     * Ordered by descending layer index, so drawBurger adds the highest index to the toppings
     * layout first. An index keeps one image view that is reused when that index is drawn again.
     */
    private final TreeMap<Integer, WrapContentDraweeView> layers = new TreeMap<>(Collections.reverseOrder());
    ImagePathHelper imagePathHelper;
    private StackingLinearLayout toppingsLayout;
    private WrapContentDraweeView crownImageView;
    private WrapContentDraweeView heelImageView;
    private WrapContentDraweeView pattyImageView;

    public BurgerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BurgerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BurgerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public BurgerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * Divides by the system display density; for example, 300 px at density 2.0 gives 150. Used
     * only in a debug log.
     */
    private static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Injection comes first so imagePathHelper is set before any image is resolved. Enabling child
     * drawing order is what makes getChildDrawingOrder below take effect.
     */
    private void init() {
        App.getAppComponent().inject(this);
        LinearLayout rootView = (LinearLayout) inflate(context, R.layout.burger_view, this);
        crownImageView = (WrapContentDraweeView) rootView.findViewById(R.id.burger_crown);
        heelImageView = (WrapContentDraweeView) rootView.findViewById(R.id.burger_heel);
        toppingsLayout = (StackingLinearLayout) rootView.findViewById(R.id.toppings);
        pattyImageView = (WrapContentDraweeView) rootView.findViewById(R.id.patty);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Maps drawing step to child index in the order heel, patty, toppings, crown, so later layers
     * paint over earlier ones. Any step past 2 draws the crown, and with a single child only index
     * 0 is valid.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (childCount == 1) {
            return 0;
        } else {
            switch (i) {
                case 0:
                    return indexOfChild(heelImageView);
                case 1:
                    return indexOfChild(pattyImageView);
                case 2:
                    return indexOfChild(toppingsLayout);
                default:
                    return indexOfChild(crownImageView);
            }
        }
    }

    /**
     * Clears the toppings layout and re-adds every layer in map order, giving each a negative
     * bottom padding. The lock is shared with drawTopping and removeTopping.
     */
    private void drawBurger() {
        synchronized (this) {
            toppingsLayout.removeAllViews();
            // With no layers left, for example after the last topping is removed, the toppings
            // layout simply stays empty.
            if (layers.size() == 0) return;
            double totalHeight = (getHeight() - (crownImageView.getHeight()) - (pattyImageView.getHeight()) - (heelImageView.getHeight()));
            int portion = (int) totalHeight / layers.size();

            WrapContentDraweeView previousElement = null;

            for (WrapContentDraweeView element : layers.values()) {
                if (element == null) {
                    Logger.debug("null element");
                    continue;
                }

                // A view may have only one parent, and Android throws when adding a child that
                // already has one, so each layer is detached before being re-added.
                ViewParent parent = element.getParent();

                if (parent != null) {
                    ((ViewGroup) parent).removeView(element);
                }

                int bottom = -80;

                // Negative bottom padding makes each layer overlap the one below it
                if (previousElement != null) {
                    // Later layers overlap by the previous layer's height times layer count over
                    // 25, clamped between -80 and -25. For example, 5 layers and a previous height
                    // of 200 give 0.2 * 200 = 40, so the padding is -40; 20 layers give 160, which
                    // is clamped to -80.
                    int prevHeight = previousElement.getHeight();
                    double percent = (layers.size() == 0) ? 1.0 : layers.size() / 25.0;
                    Logger.debug("prev height: " + prevHeight + " percent: " + percent);
                    bottom = (int) (prevHeight * percent) * -1;
                    if (bottom < -80)
                        bottom = -80;
                    if (bottom > -25)
                        bottom = -25;
                } else {
                    bottom = -25;
                }
                Logger.debug("bottom::" + bottom);
                element.setPadding(0, 0, 0, bottom);

                toppingsLayout.addView(element);

                previousElement = element;
            }
        }
    }

    /**
     * A negative index is ignored unless the configuration type is "bun". A null configuration
     * draws into the crown, a bun type draws the SKU's "_crown.png" and "_heel.png" images, and
     * anything else draws into the view for its layer index.
     */
    public void addTopping(MenuConfiguration menuConfiguration, MenuItem menuItem, int layerIndex) {
        if(layerIndex < 0 && !menuConfiguration.getType().equals("bun")) {
            return;
        }
        String image = imagePathHelper.getRealImagePath(".png", menuItem.getSku());

        ToppingType toppingType;

        if (menuConfiguration == null)
            toppingType = ToppingType.CROWN;
        else {
            if (menuConfiguration.isATypeOfBun()) {
                toppingType = ToppingType.CROWN_AND_HEEL;
            } else {
                toppingType = ToppingType.TOPPING;
            }
        }

        if (toppingType == ToppingType.CROWN)
            drawTopping(image,  crownImageView);
        else if (toppingType == ToppingType.CROWN_AND_HEEL){
            String crown = imagePathHelper.getRealImagePath("_crown.png", menuItem.getSku());
            String heel = imagePathHelper.getRealImagePath("_heel.png", menuItem.getSku());
            drawTopping(crown,  crownImageView);
            drawTopping(heel, heelImageView);
        }
        else {
            WrapContentDraweeView draweeView;

            // Reusing an existing index replaces that layer's image instead of stacking a second
            // view. New views get full width and wrap-content height.
            if (layers.containsKey(layerIndex)) {
                draweeView = layers.get(layerIndex);
            } else {
                Logger.debug("BV  height" + getHeight() + " " + pxToDp(getHeight()));
                draweeView = new WrapContentDraweeView(context);
                draweeView.setCropToPadding(false);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ViewGroup.MarginLayoutParams marginLayoutParams =
                        new ViewGroup.MarginLayoutParams(layoutParams);
                draweeView.setLayoutParams(marginLayoutParams);
                layers.put(layerIndex, draweeView);
            }
            drawTopping(image, draweeView);
        }
    }

    /**
     * Removes the layer keyed by the topping's sequence and redraws. A topping with no layer whose
     * container item type is "bun" clears the crown and heel with an empty Uri, and any other
     * topping is ignored.
     */
    public synchronized void removeTopping(BurgerTopping burgerTopping) {
        if (layers.containsKey(burgerTopping.getSequence())) {
            layers.remove(burgerTopping.getSequence());
            drawBurger();
        }else if(burgerTopping.getToppingContainerOrderItem().getItem().getType().equals("bun") )  {
            crownImageView.setImageURI(Uri.EMPTY);
            heelImageView.setImageURI(Uri.EMPTY);
        }
    }

    /**
     * The main item's image goes into the patty view. If a topping has its own selections, each
     * non-empty one adds its first chosen item with that selection's configuration at the
     * topping's index; otherwise the topping is added with its parent selection's configuration.
     */
    public void setMainProduct(OrderItem orderItem) {
        MenuItem menuItem = orderItem.getItem();
        String image = imagePathHelper.getRealImagePath(".png", orderItem.getItem().getSku());
        drawTopping(image, pattyImageView);
        image = imagePathHelper.getRealImagePath(".png", menuItem.getSku());
        drawTopping(image, pattyImageView);
        for (OrderSelection orderSelection : orderItem.getSelections().getList()) {
            for (OrderItem toppingOrderItem : orderSelection.getSelections()) {
                int layerIndex = toppingOrderItem.getItem().getSequence();
                // Clamping to 0 lets the topping pass addTopping's negative-index check, but every
                // negative sequence then shares layer 0, so a later one replaces an earlier one's
                // image.
                layerIndex = layerIndex >= 0 ? layerIndex : 0;
                if (toppingOrderItem.getSelections().size() > 0 ) {
                    for (OrderSelection selection :
                            toppingOrderItem.getSelections().getList()) {
                        if(selection.getSelections().size() > 0) {
                            OrderItem item = selection.getSelection(0);
                            addTopping(selection.getMenuConfiguration(), item.getItem(), layerIndex);
                        }
                    }
                } else {
                    addTopping(orderSelection.getMenuConfiguration(), toppingOrderItem.getItem(), layerIndex);
                }
            }
        }
        drawBurger();
    }

    /**
     * Each load gets a fresh hierarchy, and the name is resolved through
     * getBurgerElementsImagePath before parsing. The redraw happens inside the same lock as
     * drawBurger.
     */
    private void drawTopping(String image, WrapContentDraweeView burgerImages) {


        GenericDraweeHierarchy newHierarchy = getNewHierarchy();
        synchronized (this) {
            String newImage = imagePathHelper.getBurgerElementsImagePath(image);
            Uri uri = Uri.parse(newImage);

            burgerImages.setHierarchy(newHierarchy);
            burgerImages.setImageURI(uri, newImage);
            drawBurger();
        }
    }

    /**
     * Center-crop scaling with zero fade, so a swapped layer image appears at once.
     */
    private GenericDraweeHierarchy getNewHierarchy() {
        GenericDraweeHierarchyBuilder builder =
                GenericDraweeHierarchyBuilder.newInstance(getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        builder.setFadeDuration(0);
        return builder.build();
    }
}
