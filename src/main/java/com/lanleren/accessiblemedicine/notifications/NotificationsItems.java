/*
 * Pairs a notification name with its description as two mutable strings.
 */
package com.lanleren.accessiblemedicine.notifications;

public class NotificationsItems {
        private String txtNotificationName;
        private String txtNotificationDescription;

        /**
         * The constructor and both getters are package-private, so only code in this package can
         * create an item or read its text, while anyone holding one can change it through the
         * public setters.
         */
        NotificationsItems(String _txtNotificationName,String _txtNotificationDescription) {
            this.txtNotificationName = _txtNotificationName;
            this.txtNotificationDescription = _txtNotificationDescription;
        }

        String getTxtNotificationName() {
            return txtNotificationName;
        }
        public void setTxtNotificationName(String _txtNotificationName) {
            this.txtNotificationName = _txtNotificationName;
        }

        String getTxtNotificationDescription() {
            return txtNotificationDescription;
        }
        public void setTxtNotificationDescription(String _txtNotificationDescription) {
            this.txtNotificationDescription = _txtNotificationDescription;
        }
}
