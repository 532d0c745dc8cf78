package com.galvitor.girlstools.girlsnumber.friedssearchtool.model;

public class model_of_girls {
    String name;
    String mobileNumber;
    String city;
    int image;
    String age;
    String hobby;

    public String  girl_age(){
        return age;
    }
    public String  girl_hobby (){
        return hobby;
    }

  public int girlimg_glide(){
      return image;
  }


    /**
     * Stores each argument as given with no checks, so null values pass through, and age stays a
     * String that is never checked as a number.
     */
    public model_of_girls(String name, String mobileNumber, String city, int image, String age, String hobby) {
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.city = city;
        this.image = image;
        this.age = age;
        this.hobby = hobby;
    }

    /**
     * Returns the same image field as girlimg_glide, and setImage is the only setter, so image is
     * the one field that can change after construction.
     */
    public int getImage() {
        return image;

    }

    public void setImage(int image) {
        this.image = image;
    }

    public String girl_name() {
        return name;
    }

    public String girl_mo_number() {
        return mobileNumber;
    }

    public String girl_city() {
        return city;
    }

}
