/*
 * Writes the injected feedback request straight into CommentActivity's package-visible field, so
 * the class must stay in that package.
 */
package com.brisavio.caraandroidcore.ui.feedback;

import com.brisavio.caraandroidcore.network.request.SendUserFeedbackRequest;

public final class CommentActivity_MembersInjector {
  public static void injectSendUserFeedbackRequest(
      CommentActivity instance, SendUserFeedbackRequest sendUserFeedbackRequest) {
    instance.sendUserFeedbackRequest = sendUserFeedbackRequest;
  }
}
