/*
 * Holds a response code and a list of per-tab entries describing each tab's title, text color,
 * icons at several sizes, link and jump type. TabSelectorBeanData is a non-static inner class, so
 * each instance belongs to an enclosing TabSelectorBean. Of its fields, HomeTabChooser reads text,
 * textActiveColor, icon, activeIcon and the jump type, which decides whether a clicked tab becomes
 * the stored selection.
 */
package com.quarator.views.tablayout;

import java.util.List;

public class TabSelectorBean {
    private int code;
    /**
     * Null until setData runs; HomeTabChooser calls size() on any list it is given, so it needs a
     * non-null list.
     */
    private List<TabSelectorBeanData> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TabSelectorBeanData> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getData.
     */
    public void setData(List<TabSelectorBeanData> data) {
        this.data = data;
    }

    /**
     * Being non-static, creating one needs an enclosing instance, as in outer.new
     * TabSelectorBeanData().
     */
    public class TabSelectorBeanData {
        /**
         * The two recognised jump types; any other stored value makes both isJumpType checks
         * return false.
         */
        private static final int JUMP_PAGE_TYPE_NORMAL = 0;
        private static final int JUMP_PAGE_TYPE_WEB = 1;

        private String link;
        private String icon36x36;
        private String activeIcon36x36;
        private String icon72x72;
        private String activeIcon72x72;
        private String icon24x24;
        private String icon48x48;
        private String activeIcon48x48;
        private String activeIcon24x24;
        private String text;
        /**
         * Color string handed to Color.parseColor when non-empty.
         */
        private String textActiveColor;
        /**
         * icon and activeIcon are the pair addTab uses to choose how the tab image selector is
         * built.
         */
        private String icon;
        private String activeIcon;
        /**
         * Defaults to normal, so an entry with no type set becomes the stored selection when
         * clicked.
         */
        private int jumpPageType = JUMP_PAGE_TYPE_NORMAL;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIcon36x36() {
            return icon36x36;
        }

        public void setIcon36x36(String icon36x36) {
            this.icon36x36 = icon36x36;
        }

        public String getActiveIcon36x36() {
            return activeIcon36x36;
        }

        public void setActiveIcon36x36(String activeIcon36x36) {
            this.activeIcon36x36 = activeIcon36x36;
        }

        public String getIcon72x72() {
            return icon72x72;
        }

        public void setIcon72x72(String icon72x72) {
            this.icon72x72 = icon72x72;
        }

        public String getActiveIcon72x72() {
            return activeIcon72x72;
        }

        public void setActiveIcon72x72(String activeIcon72x72) {
            this.activeIcon72x72 = activeIcon72x72;
        }

        public String getIcon24x24() {
            return icon24x24;
        }

        public void setIcon24x24(String icon24x24) {
            this.icon24x24 = icon24x24;
        }

        public String getIcon48x48() {
            return icon48x48;
        }

        public void setIcon48x48(String icon48x48) {
            this.icon48x48 = icon48x48;
        }

        public String getActiveIcon48x48() {
            return activeIcon48x48;
        }

        public void setActiveIcon48x48(String activeIcon48x48) {
            this.activeIcon48x48 = activeIcon48x48;
        }

        public String getActiveIcon24x24() {
            return activeIcon24x24;
        }

        public void setActiveIcon24x24(String activeIcon24x24) {
            this.activeIcon24x24 = activeIcon24x24;
        }

        public String getActiveIcon() {
            return activeIcon;
        }

        public void setActiveIcon(String activeIcon) {
            this.activeIcon = activeIcon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTextActiveColor() {
            return textActiveColor;
        }

        public void setTextActiveColor(String textActiveColor) {
            this.textActiveColor = textActiveColor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getJumpPageType() {
            return jumpPageType;
        }

        /**
         * Returns this so calls can be chained; any int is accepted without checking.
         */
        public TabSelectorBeanData setJumpPageType(int jumpPageType) {
            this.jumpPageType = jumpPageType;
            return this;
        }

        public boolean isJumpTypeNormal() {
            return jumpPageType == JUMP_PAGE_TYPE_NORMAL;
        }

        public boolean isJumpTypeWeb(){
            return jumpPageType == JUMP_PAGE_TYPE_WEB;
        }

        /**
         * Same as setJumpPageType with the normal value, minus the chaining return.
         */
        public void setJumpPageTypeNormal(){
            jumpPageType = JUMP_PAGE_TYPE_NORMAL;
        }

        public void setJumpPageTypeWeb(){
            jumpPageType = JUMP_PAGE_TYPE_WEB;
        }
    }
}
