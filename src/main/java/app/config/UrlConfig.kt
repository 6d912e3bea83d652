package app.config

public class UrlConfig private constructor() {
    public companion object {
        public val invitationUrl: String

        public val instance: UrlConfig? = null

        public val privacyPolicyUrl: String

        public val termsUrl: String

        /**
         * These URLs are built once, when the companion is first used, so later domain changes do
         * not update them.
         */
        init {
            val companion0 = DomainViewModel.Companion
            invitationUrl = companion0.domainUrl + "/h5/emojiu/invitation"
            privacyPolicyUrl = companion0.webBaseUrl + "/privacy-policy/emojiu"
            termsUrl = companion0.webBaseUrl + "/terms-conditions/emojiu"
            companion0.webBaseUrl
        }
    }
}
