package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.RecoveryQuestion;

/**
 * The details a registration request (message 530, ExtendedInfoMessage) carries: the name the
 * server returns as the login, postal details, phone and fax, a recovery question and a note. Every
 * field may be null; a null field is sent as absent.
 */
public final class InstallationRequestData {
    private String name;
    private String address;
    private String country;
    private String city;
    private String street;
    private String phone;
    private String fax;
    private RecoveryQuestion recoveryQuestion;
    private String note;

    public InstallationRequestData() {
    }

    public InstallationRequestData(String name, String address, String country, String city, String street,
                                   String phone, String fax, RecoveryQuestion recoveryQuestion, String note) {
        this.name = name;
        this.address = address;
        this.country = country;
        this.city = city;
        this.street = street;
        this.phone = phone;
        this.fax = fax;
        this.recoveryQuestion = recoveryQuestion;
        this.note = note;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getFax() { return fax; }
    public void setFax(String fax) { this.fax = fax; }
    public RecoveryQuestion getRecoveryQuestion() { return recoveryQuestion; }
    public void setRecoveryQuestion(RecoveryQuestion recoveryQuestion) { this.recoveryQuestion = recoveryQuestion; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
