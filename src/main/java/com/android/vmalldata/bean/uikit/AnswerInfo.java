/*
 * Plain bean pairing one question code with the list of answer tag codes given for it. It only
 * stores and returns values, with no check for null, empty or duplicate answers.
 */
package com.android.vmalldata.bean.uikit;

import java.util.List;

public class AnswerInfo {

    /**
     * "questionCode" : "XXXXXXXX",//问题CODE
       "answerList" : ["标签code1", "标签code2", "标签code3", ...]//答案标签code
     */

    private String questionCode;
    private List<String> answerList;

    public String getQuestionCode() {
        return questionCode;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }
}
