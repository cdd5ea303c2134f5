/*
 * Represents one like on a post, holding the publishId, the liker's uuid, name and avatar, and an
 * rTime used for ordering, as a Serializable bean.
 */
package com.draratro.jmd.ui.zone.bean;

import java.io.Serializable;

public class FavortItem implements Comparable<FavortItem>, Serializable {
      private String id;
      private String originalAvatar;
      private String publishId;
      private long rTime;
      private String uuid;
      private String uuidname;

   public FavortItem() {
   }
   @Override
   public int compareTo(FavortItem item) {
      // Equal rTime values compare as equal, so items sharing an rTime collapse into one in a
      // sorted set.
      return this.rTime > item.rTime?1:(this.rTime == item.rTime?0:-1);
   }
   public String getId() {
      return this.id;
   }
   public String getOriginalAvatar() {
      return this.originalAvatar;
   }
   public String getPublishId() {
      return this.publishId;
   }
   public String getUuid() {
      return this.uuid;
   }
   public String getUuidname() {
      return this.uuidname;
   }
   public long getrTime() {
      return this.rTime;
   }
   public void setId(String id) {
      this.id = id;
   }
   public void setOriginalAvatar(String originalAvatar) {
      this.originalAvatar = originalAvatar;
   }
   public void setPublishId(String publishId) {
      this.publishId = publishId;
   }
   public void setUuid(String uuid) {
      this.uuid = uuid;
   }
   public void setUuidname(String uuidname) {
      this.uuidname = uuidname;
   }
   public void setrTime(long rTime) {
      this.rTime = rTime;
   }
   /**
    * Leaves id, originalAvatar and rTime unset, so rTime is 0 and all likes built this way compare
    * equal to each other.
    */
   public FavortItem(String publishId, String uuid, String uuidname) {
      this.publishId = publishId;
      this.uuid = uuid;
      this.uuidname = uuidname;
   }
}
