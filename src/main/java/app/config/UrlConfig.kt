/*
 * Builds the invitation, privacy-policy and terms URLs from DomainViewModel's base URLs when the
 * companion object is first initialised.
 */
package app.config

public class UrlConfig private constructor() {
    public companion object {
        public val invitationUrl: String

        public val instance: UrlConfig? = null

        public val privacyPolicyUrl: String

        public val termsUrl: String

        /**
         * These are vals computed once, so a later domain change does not update them.
         */
        init {
            invitationUrl = DomainViewModel.domainUrl + "/h5/emojiu/invitation"
            privacyPolicyUrl = DomainViewModel.webBaseUrl + "/privacy-policy/emojiu"
            termsUrl = DomainViewModel.webBaseUrl + "/terms-conditions/emojiu"
        }
    }
}
