package com.beltavia.generated.images.pick.models

/**
 * Feedback state for images
 */
enum class FeedbackState {
    NO_FEEDBACK,

    DID_NOT_FEEDBACK,

    /**
     * Feedback is yes
     */
    SATISFIED,

    /**
     * Feedback is no
     */
    UNSATISFIED
}
