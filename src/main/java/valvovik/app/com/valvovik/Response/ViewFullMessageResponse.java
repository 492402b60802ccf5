/*
 * Maps a JSON reply for one message into three nested levels: the outer status and message text, a
 * message object with sender, subject, body and timestamp strings, and a list of attachments, each
 * holding a file name and an attachment string. Gson builds all levels from the SerializedName
 * keys. Each level has its own static factory for parsing that level alone.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewFullMessageResponse {


    public static ViewFullMessageResponse objectFromData(String str) {
        return new Gson().fromJson(str, ViewFullMessageResponse.class);
    }

    /**
     * The outer object binds the key message to a nested object and msg to a string, while inside
     * MessageBean the key message is the body text, so the two same-named keys sit at different
     * depths and do not clash.
     */
    @SerializedName("message")
    private MessageBean message;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    /**
     * Returns null when the reply has no message object, so calls on the result need a guard.
     */
    public MessageBean getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class MessageBean {


        public static MessageBean objectFromData(String str) {
            return new Gson().fromJson(str, MessageBean.class);
        }

        /**
         * The timestamp is kept as raw text; any formatting is left to the caller.
         */
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("message_id")
        private String messageId;
        @SerializedName("message")
        private String message;
        @SerializedName("name")
        private String name;
        @SerializedName("subject")
        private String subject;
        /**
         * An absent key leaves attachments null, while a JSON empty array gives an empty list, so
         * callers should handle both cases.
         */
        @SerializedName("attachments")
        private List<AttachmentsBean> attachments;
        @SerializedName("profile_image")
        private String profileImage;

        public String getDateTime() {
            return dateTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        /**
         * Each attachment row keeps both values as strings exactly as received; no decoding of the
         * attachment value happens here.
         */
        public static class AttachmentsBean {


            public static AttachmentsBean objectFromData(String str) {
                return new Gson().fromJson(str, AttachmentsBean.class);
            }

            @SerializedName("file_name")
            private String fileName;
            @SerializedName("attachment")
            private String attachment;

            public String getFileName() {
                return fileName;
            }

            public String getAttachment() {
                return attachment;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }
        }
    }
}
