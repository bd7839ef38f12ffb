/*
 * Holds the combined picture response behind homeRecommend. Each result entry pairs a left and a
 * right item, and each item has a type and a list of pictures, each with an id, URL, link type and
 * link data. The two sides have the same fields but separate nested ItemsDTO types, so any code
 * that reads both, like the presenter, must repeat its copy logic for each side.
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class RecommendClassifyBean {

    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private LeftItemDTO leftItem;
        /**
         * The presenter turns these two into two consecutive RecommendBean entries, left first.
         */
        private RightItemDTO rightItem;

        public LeftItemDTO getLeftItem() {
            return leftItem;
        }

        public RightItemDTO getRightItem() {
            return rightItem;
        }

        public static class LeftItemDTO {
            private String type;
            private List<ItemsDTO> items;

            public String getType() {
                return type;
            }

            public List<ItemsDTO> getItems() {
                return items;
            }

            public static class ItemsDTO {
                /**
                 * The presenter does not copy itemId; only pictureUrl, linkType and linkData reach
                 * RecommendBean.
                 */
                private String itemId;
                private String pictureUrl;
                private String linkType;
                private String linkData;

                public String getItemId() {
                    return itemId;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public String getLinkType() {
                    return linkType;
                }

                public String getLinkData() {
                    return linkData;
                }
            }
        }

        public static class RightItemDTO {
            private String type;
            private List<ItemsDTO> items;

            public String getType() {
                return type;
            }

            public List<ItemsDTO> getItems() {
                return items;
            }

            /**
             * This type is distinct from LeftItemDTO.ItemsDTO even though the fields match, so
             * lists of the two cannot be assigned to each other.
             */
            public static class ItemsDTO {
                private String itemId;
                private String pictureUrl;
                private String linkType;
                private String linkData;

                public String getItemId() {
                    return itemId;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public String getLinkType() {
                    return linkType;
                }

                public String getLinkData() {
                    return linkData;
                }
            }
        }
    }
}
