/*
 * Holds temporary upload credentials: a string code and a DataBean with key id, key secret,
 * security token, endpoint, bucket and domain name. The key id, secret and token are used together
 * as one credential set, and all six values are read-only, filled only by parsing.
 */
package com.quamevo.shanimalpark.bean;

/**
 * OSS 上传用的 STS 临时凭证（getStsToken）
 */
public class OssTokenBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;
        private String bucketName;
        private String domainName;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getDomainName() {
            return domainName;
        }
    }
}
