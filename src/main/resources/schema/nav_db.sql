-- The invoicing database (NAV.db). Load into an empty database: mariadb nav_db < nav_db.sql

CREATE TABLE countries (
    countryCode CHAR(2) NOT NULL PRIMARY KEY,
    countryName VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

CREATE TABLE cities (
    id INT AUTO_INCREMENT PRIMARY KEY,
    postalCode VARCHAR(10) NOT NULL,
    city VARCHAR(100) NOT NULL,
    KEY (postalCode)
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

-- type: vatPercentage (vatAmount is the percentage), vatExemption, vatOutOfScope,
-- vatDomesticReverseCharge, marginSchemeVat, marginSchemeNoVat
CREATE TABLE szamlazo_vats (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(20) NOT NULL,
    vatAmount DECIMAL(5,2) NOT NULL DEFAULT 0,
    type VARCHAR(30) NOT NULL
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

CREATE TABLE szamlazo_szoftver_adatok (
    id INT AUTO_INCREMENT PRIMARY KEY,
    softwareId VARCHAR(18) NOT NULL,
    softwareName VARCHAR(50) NOT NULL,
    softwareOperation VARCHAR(20) NOT NULL,
    softwareMainVersion VARCHAR(15) NOT NULL,
    softwareDevName VARCHAR(100) NOT NULL,
    softwareDevContact VARCHAR(100) NOT NULL,
    softwareDevCountryCode CHAR(2) NOT NULL,
    softwareDevTaxNumber VARCHAR(15) NOT NULL
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

-- Issuers of invoices, each with its NAV technical user
CREATE TABLE szamlazo_suppliers (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(200) NOT NULL,
    taxNumber VARCHAR(15) NOT NULL,
    countryCode CHAR(2) NOT NULL DEFAULT 'HU',
    postalCode VARCHAR(10) NOT NULL DEFAULT '',
    city VARCHAR(100) NOT NULL DEFAULT '',
    street VARCHAR(100) NOT NULL DEFAULT '',
    publicPlace VARCHAR(50) NOT NULL DEFAULT '',
    houseNumber VARCHAR(20) NOT NULL DEFAULT '',
    bankAccountNumber VARCHAR(40) NOT NULL DEFAULT '',
    navLogin VARCHAR(15) NOT NULL DEFAULT '',
    navPassword VARCHAR(50) NOT NULL DEFAULT '',
    navSigningKey VARCHAR(50) NOT NULL DEFAULT '',
    navExchangeKey VARCHAR(16) NOT NULL DEFAULT ''
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

-- paymentMethod: 0 Készpénz, 1 Átutalás, 2 Utánvét; invoiceType: NEW, COPY, CORRECTION,
-- MODIFICATION, STORNO, ORIGINAL; navStatus: 0 not reported to NAV, 1 reported
CREATE TABLE szamlazo_invoices (
    id INT AUTO_INCREMENT PRIMARY KEY,
    invoiceNumber VARCHAR(50) NOT NULL UNIQUE,
    supplierID INT NOT NULL,
    customerID INT NOT NULL,
    issueDate DATE NOT NULL,
    completionDate DATE NOT NULL,
    paymentDate DATE NOT NULL,
    paymentMethod TINYINT NOT NULL DEFAULT 1,
    currency CHAR(3) NOT NULL DEFAULT 'HUF',
    centralParity DECIMAL(12,4) NOT NULL DEFAULT 1,
    invoiceType VARCHAR(20) NOT NULL DEFAULT 'NEW',
    correctedInvoice VARCHAR(50) NOT NULL DEFAULT '',
    takeoverType VARCHAR(30) NOT NULL DEFAULT '',
    transactionID VARCHAR(30) NOT NULL DEFAULT '',
    navStatus TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

-- type: ADVANCE for an advance line, else NORMAL; unitType: the NAV unit (PIECE, KILOGRAM, OWN,
-- CANNOT_BE_EXPRESSED, ...); vatLabel: a name in szamlazo_vats
CREATE TABLE szamlazo_invoice_products (
    id INT AUTO_INCREMENT PRIMARY KEY,
    invoiceID INT NOT NULL,
    name VARCHAR(200) NOT NULL,
    type VARCHAR(20) NOT NULL DEFAULT 'NORMAL',
    unitType VARCHAR(30) NOT NULL DEFAULT 'PIECE',
    unitShortName VARCHAR(20) NOT NULL DEFAULT 'db',
    quantity DECIMAL(14,4) NOT NULL,
    unitPrice DECIMAL(14,4) NOT NULL,
    vatLabel VARCHAR(20) NOT NULL,
    KEY (invoiceID)
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

CREATE TABLE szamlazo_invoice_product_fees (
    id INT AUTO_INCREMENT PRIMARY KEY,
    productID INT NOT NULL,
    type VARCHAR(30) NOT NULL,
    name VARCHAR(200) NOT NULL DEFAULT '',
    productFee DECIMAL(12,2) NOT NULL DEFAULT 0,
    totalWeight DECIMAL(12,3) NOT NULL DEFAULT 0,
    csk VARCHAR(30) NOT NULL DEFAULT '',
    kt VARCHAR(30) NOT NULL DEFAULT '',
    KEY (productID)
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

INSERT INTO countries (countryCode, countryName) VALUES
    ('HU', 'Magyarország'), ('AT', 'Ausztria'), ('DE', 'Németország'), ('SK', 'Szlovákia'), ('RO', 'Románia');

INSERT INTO cities (postalCode, city) VALUES
    ('1051', 'Budapest'), ('4025', 'Debrecen'), ('6720', 'Szeged'), ('7621', 'Pécs'), ('9021', 'Győr');

INSERT INTO szamlazo_vats (name, vatAmount, type) VALUES
    ('27%', 27, 'vatPercentage'), ('18%', 18, 'vatPercentage'), ('5%', 5, 'vatPercentage'),
    ('AAM', 0, 'vatExemption'), ('FAD', 0, 'vatDomesticReverseCharge');

INSERT INTO szamlazo_szoftver_adatok (softwareId, softwareName, softwareOperation, softwareMainVersion,
    softwareDevName, softwareDevContact, softwareDevCountryCode, softwareDevTaxNumber) VALUES
    ('HU12345678NAVMOD01', 'Számlázó NAV modul', 'LOCAL_SOFTWARE', '1.0',
     'Minta Fejlesztő Kft.', 'fejleszto@example.hu', 'HU', '12345678');

-- A made-up supplier; its NAV technical user is one of the stand-in's (stubs/users.txt)
INSERT INTO szamlazo_suppliers (id, name, taxNumber, countryCode, postalCode, city, street, publicPlace,
    houseNumber, bankAccountNumber, navLogin, navPassword, navSigningKey, navExchangeKey) VALUES
    (1, 'Teszt Szállító Bt.', '12345678-2-06', 'HU', '6720', 'Szeged', 'Kísérlet', 'tér', '3',
     '11111111-22222222', 'tesztelek01', 'Jelszo123', 'ab-12cd-34ef-56gh-78ij-90kl-mnop', 'Csere1234Kulcs56');
