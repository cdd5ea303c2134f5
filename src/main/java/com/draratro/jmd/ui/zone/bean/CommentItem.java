/*
 * Represents one comment on a post as a Serializable bean, with its text held Base64-encoded and
 * decoded on read. Comments order by rTime, so sorting a list of them puts the smallest rTime
 * first.
 */
package com.draratro.jmd.ui.zone.bean;

import android.util.Base64;

import java.io.Serializable;

public class CommentItem implements Comparable, Serializable {
      private String conten;
      private String father;
      private String fuuid;
      private String fuuidname;
      private String id;
      private String originalAvatar;
      private String pictures;

      private int praice;
      private long rTime;
      private String uuid;
      private String uuidname;

   /**
    * Stores each argument unchanged, so conten must already be Base64 for getConten to give
    * readable text. praice, pictures and originalAvatar are left unset, giving 0 and null.
    */
   public CommentItem(String id, String fuuidname, String fuuid, String conten, String father, String uuid, String uuidname, long rTime) {
      this.id = id;
      this.fuuidname = fuuidname;
      this.fuuid = fuuid;
      this.conten = conten;
      this.father = father;
      this.uuid = uuid;
      this.uuidname = uuidname;
      this.rTime = rTime;
   }

   public CommentItem() {
   }

   @Override
   public int compareTo(Object other) {
      // Casts without a check, and the raw Comparable lets any object reach here, so comparing
      // with a non-CommentItem throws ClassCastException.
      CommentItem item = (CommentItem)other;
      // Equal times compare as 0, so a stable sort keeps their existing order.
      return this.rTime > item.rTime?1:(this.rTime < item.rTime?-1:0);
   }

   public String getConten() {
      // Null or empty text gives an empty string. Otherwise the Base64 is decoded with the
      // platform default charset, and malformed input throws IllegalArgumentException.
      return this.conten != null && !"".equals(this.conten)?new String(Base64.decode(this.conten, Base64.DEFAULT)):"";
   }

   public String getFather() {
      return this.father;
   }

   public String getFuuid() {
      return this.fuuid;
   }

   public String getFuuidname() {
      return this.fuuidname;
   }

   public String getId() {
      return this.id;
   }

   public String getOriginalAvatar() {
      return this.originalAvatar;
   }

   public String getPictures() {
      return this.pictures;
   }

   public int getPraice() {
      return this.praice;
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

   public void setConten(String conten) {
      this.conten = conten;
   }

   public void setFather(String father) {
      this.father = father;
   }

   public void setFuuid(String fuuid) {
      this.fuuid = fuuid;
   }

   public void setFuuidname(String fuuidname) {
      this.fuuidname = fuuidname;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setOriginalAvatar(String originalAvatar) {
      this.originalAvatar = originalAvatar;
   }

   public void setPictures(String pictures) {
      this.pictures = pictures;
   }

   public void setPraice(int praice) {
      this.praice = praice;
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
}
