/*
 * Carries one upload target as five public string fields, each with a getter that returns the
 * field unchanged, so a field the reply never set reads as null.
 */
package com.ixvera.shengyan.oss;

// Reply of getStsSignature: OSS endpoint, temporary STS credentials and bucket.
public class ImageUploadOssSetBean {
    public String domain;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucket;

    public String getDomain() {
        return domain;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucket() {
        return bucket;
    }
}
