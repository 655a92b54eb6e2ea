/*
 * Declares the app's analytics events as category, action and label triples, some also tied to a
 * Facebook event name. The constants are read by other classes: AnalyticsManager wraps the
 * view-item, add-to-cart and order-submitted ones in product events before dispatching them. All
 * the events are built through AnalyticEvent's package-private or public constructors when the
 * class is first initialized.
 */
package com.brisavio.caraandroidcore.data.analytics;

public class AnalyticEvents {

    /**
     * The auto-login outcomes share category "session" and action "auto_login" and differ only by
     * label: request, success or denied.
     */
    public static final AnalyticEvent AUTO_LOGIN_REQUEST = new AnalyticEvent("session", "auto_login", "request");
    public static final AnalyticEvent AUTO_LOGIN_SUCCESS = new AnalyticEvent("session", "auto_login", "success");
    public static final AnalyticEvent AUTO_LOGIN_DENIED = new AnalyticEvent("session", "auto_login", "denied");

    static {
        new AnalyticEvent("login", "facebook_login", "success");
        new AnalyticEvent("login", "facebook_login", "fail");
        new AnalyticEvent("login", "facebook_login", "request");
        new AnalyticEvent("login", "google_login", "success");
        new AnalyticEvent("login", "google_login", "fail");
        new AnalyticEvent("login", "google_login", "request");
        new AnalyticEvent("login", "email_login", "success");
        new AnalyticEvent("login", "email_login", "fail");
        new AnalyticEvent("login", "email_login", "request");
        new AnalyticEvent("sign_up", "email_sign_up", "request");
        new AnalyticEvent("sign_up", "email_sign_up", "fail");
        new AnalyticEvent("sign_up", "email_sign_up", "success");
        new AnalyticEvent("engagement", "view_cart", "click_view_cart_icon");
        new AnalyticEvent("engagement", "view_cart", "click_view_cart");
        // Events built with two arguments get an empty label from the two-argument constructor.
        new AnalyticEvent("engagement", "view_category");
        new AnalyticEvent("account", "default_ordertype");
        new AnalyticEvent("account", "default_pickup_store");
        new AnalyticEvent("account", "default_delivery_store");
        new AnalyticEvent("account", "set_creditcard");
        new AnalyticEvent("account", "set_creditcard", "success");
        new AnalyticEvent("account", "set_creditcard", "fail");
        new AnalyticEvent("account", "set_giftcard", "success");
        new AnalyticEvent("account", "set_giftcard", "fail");
        new AnalyticEvent("account", "set_scenecard", "success");
        new AnalyticEvent("account", "set_scenecard", "fail");
        new AnalyticEvent("account", "set_favorite_order");
        new AnalyticEvent("account", "set_quick_order");
        new AnalyticEvent("account", "unset_favorite_order");
        new AnalyticEvent("account", "unset_quick_order");
        new AnalyticEvent("account", "reset_password", "request");
        new AnalyticEvent("account", "reset_password", "success");
        new AnalyticEvent("account", "reset_password", "fail");
        new AnalyticEvent("error", "exception");
        new AnalyticEvent("cart", "add_recommended_product");
        new AnalyticEvent("cart", "increase_quantity");
        new AnalyticEvent("cart", "decrease_quantity");
        new AnalyticEvent("cart", "add_another_item", "");
        new AnalyticEvent("reorder", "click_quick_order_home");
        new AnalyticEvent("reorder", "click_favourite_order_home");
        new AnalyticEvent("reorder", "click_repeat_order_home");
        new AnalyticEvent("reorder", "click_quick_order_history");
        new AnalyticEvent("reorder", "click_favourite_order_history");
        new AnalyticEvent("reorder", "click_repeat_order_history");
        new AnalyticEvent("order_setup", "order_type");
        new AnalyticEvent("order_setup", "pick_store_from_list");
        new AnalyticEvent("order_setup", "pick_store_from_map");
        // The order-setup time choice is carried in the label as the letters N or F, passed
        // through unchanged.
        new AnalyticEvent("order_setup", "time", "N");
        new AnalyticEvent("order_setup", "time", "F");
        new AnalyticEvent("cart", "popup_minimum_order_proceed");
        new AnalyticEvent("cart", "popup_minimum_order_addmore");
        new AnalyticEvent("survey", "need_work");
        new AnalyticEvent("survey", "great");
        new AnalyticEvent("payment", "add_scene", "success");
        new AnalyticEvent("payment", "add_scene", "fail");
        new AnalyticEvent("payment", "add_creditcard");
        new AnalyticEvent("payment", "add_creditcard", "success");
        new AnalyticEvent("payment", "add_creditcard", "fail");
    }

    // APP STORE PROMPT
    static {
        // The answer to the app store prompt is carried in the label: accept, cancel or maybe.
        new AnalyticEvent("survey", "app_store_prompt", "accept");
        new AnalyticEvent("survey", "app_store_prompt", "cancel");
        new AnalyticEvent("survey", "app_store_prompt", "maybe");
    }

    // PERMISSIONS
    static {
        // For permission events, the action names the permission and the label names the result,
        // authorized or denied.
        new AnalyticEvent("permission", "push_notification", "denied");
        new AnalyticEvent("permission", "push_notification", "authorized");
        new AnalyticEvent("permission", "location_service", "authorized");
        new AnalyticEvent("permission", "location_service", "denied");
    }

    //Engagement
    static {
        new AnalyticEvent("engagement", "scrolled_to_bottom_of_cart");
        new AnalyticEvent("engagement", "scrolled_to_bottom_category_products");
        // The email opt-in choice goes in the label as Y or N. The same pattern is used under the
        // order category further down.
        new AnalyticEvent("account", "email_optin", "Y");
        new AnalyticEvent("account", "email_optin", "N");
        // Facebook Event
        new AnalyticEvent("engagement", "search", new FaceBookEvent("fb_mobile_search"));
        new AnalyticEvent("engagement", "scrolled_to_bottom_payment");
        new AnalyticEvent("order", "track_order");
        new AnalyticEvent("action_required", "update_order_setup_delivery");
        new AnalyticEvent("action_required", "update_order_setup_pickup");
        new AnalyticEvent("action_required", "on_order_again");
        new AnalyticEvent("order", "email_optin", "Y");
        new AnalyticEvent("payment", "add_giftcard", "success");
        new AnalyticEvent("payment", "add_giftcard", "fail");
    }

    //session failures
    public static final AnalyticEvent SESSION_FAILED = new AnalyticEvent("session", "session_start_failed", "fail");
    /**
     * Each session constant carries its own action and label.
     */
    public static final AnalyticEvent SESSION_SUCCESS = new AnalyticEvent("session", "session_start_success", "success");

    // ENGAGEMENT
    static final AnalyticEvent ENGAGEMENT_VIEW_ITEM = new AnalyticEvent("engagement", "view_item", new FaceBookEvent("fb_mobile_content_view"));
    /**
     * Package-private, like the view-item and order-submitted constants, so it is reachable only
     * from this package; AnalyticsManager.onAddToCart uses it.
     */
    static final AnalyticEvent ENGAGEMENT_ADD_TO_CART = new AnalyticEvent("engagement", "add_to_cart", new FaceBookEvent("fb_mobile_add_to_cart"));

    // E-COMMERCE
    static {
        new AnalyticEvent("engagement", "remove_from_cart");
        // The checkout-start event is the only one in this block with both a label and a Facebook
        // name, using the four-argument constructor.
        new AnalyticEvent("ecommerce", "begin_checkout", "order_verified", new FaceBookEvent("fb_mobile_initiated_checkout"));
    }

    /**
     * AnalyticsManager.onPurchase uses this as the base of its purchase event. The Facebook
     * listener then logs a single order-level event valued at the order total.
     */
    static final AnalyticEvent ORDER_SUBMITTED = new AnalyticEvent("ecommerce", "purchase", "order_submitted", new FaceBookEvent("fb_mobile_purchase"));

    static {
        // These four events share the category and action and differ only in the label, which
        // names the checkout option involved.
        new AnalyticEvent("ecommerce", "set_checkout_option", "order_type");
        new AnalyticEvent("ecommerce", "set_checkout_option", "store_number");
        new AnalyticEvent("ecommerce", "set_checkout_option", "time");
        new AnalyticEvent("ecommerce", "set_checkout_option", "payment_method");
    }

}
