/*
 * Reply whose result is a bare list of article classes, each pairing a numeric id with its name.
 */
package com.galrirex.material.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

/**
 * Unlike the paged replies, the result is the list itself, with no next-page flag.
 */
public class ArticleTabTitleData extends BaseResponse<List<ArticleTabTitleData.ResultDataBean>> {

    public static class ResultDataBean {
        private int articleClassId;
        private String articleClassName;

        public int getArticleClassId() {
            return articleClassId;
        }

        public String getArticleClassName() {
            return articleClassName;
        }
    }
}
