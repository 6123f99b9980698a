/*
 * Mirrors a nested reply: code, then data.result with face_num and face_list, where each face
 * carries gender.type. When JsonUtil's Gson fills it, fields bind by name, so renaming a field
 * breaks parsing. Any absent level stays null and an absent face_num reads 0, so check data,
 * result and face_list before walking down.
 */
package com.dalrofen.pic.picturerepair.model.bean;

import java.util.List;

// face check answer
public class FeatureResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private int face_num;
            private List<FaceListBean> face_list;

            public int getFace_num() {
                return face_num;
            }

            public List<FaceListBean> getFace_list() {
                return face_list;
            }

            public static class FaceListBean {

                private GenderBean gender;

                public GenderBean getGender() {
                    return gender;
                }

                public static class GenderBean {

                    private String type;

                    public String getType() {
                        return type;
                    }
                }
            }
        }
    }
}
