-- The order and customer database (NAV.pixi). Load into an empty database: mariadb nav_pixi < nav_pixi.sql

-- type: 1 supplier, 0 customer; paymentMethod: 0 Készpénz, 1 Átutalás, 2 Utánvét
CREATE TABLE pixi_client (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(200) NOT NULL,
    countryCode CHAR(2) NOT NULL DEFAULT '',
    country VARCHAR(100) NOT NULL DEFAULT '',
    postalCode VARCHAR(10) NOT NULL DEFAULT '',
    city VARCHAR(100) NOT NULL DEFAULT '',
    street VARCHAR(100) NOT NULL DEFAULT '',
    publicPlace VARCHAR(50) NOT NULL DEFAULT '',
    houseNumber VARCHAR(20) NOT NULL DEFAULT '',
    telNumber VARCHAR(50) NOT NULL DEFAULT '',
    email VARCHAR(100) NOT NULL DEFAULT '',
    taxNumber VARCHAR(15) NOT NULL DEFAULT '',
    euTaxNumber VARCHAR(20) NOT NULL DEFAULT '',
    bankAccountNumber VARCHAR(40) NOT NULL DEFAULT '',
    showInInvoice TINYINT NOT NULL DEFAULT 1,
    paymentMethod TINYINT NOT NULL DEFAULT 0,
    paymentMethodRequired TINYINT NOT NULL DEFAULT 0,
    maturityDays INT NOT NULL DEFAULT 0,
    discount INT NOT NULL DEFAULT 0,
    type TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

CREATE TABLE pixi_contact (
    id INT AUTO_INCREMENT PRIMARY KEY,
    customerID INT NOT NULL,
    name VARCHAR(100) NOT NULL,
    telNumber VARCHAR(50) NOT NULL DEFAULT '',
    email VARCHAR(100) NOT NULL DEFAULT '',
    newsletter TINYINT NOT NULL DEFAULT 1,
    finance TINYINT NOT NULL DEFAULT 1,
    used INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

-- Quote requests, each with its contact
CREATE TABLE pixi_ajanlatkeresek_adatai (
    id INT AUTO_INCREMENT PRIMARY KEY,
    kapcsolattarto_id INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

CREATE TABLE pixi_calculations (
    id INT AUTO_INCREMENT PRIMARY KEY,
    orderId INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

-- Product fees of calculations: nev, osszsuly (kg), termekdij (Ft/kg) and the code in csk or kt
CREATE TABLE pixi_ajanlatkeresek_termekdij (
    id INT AUTO_INCREMENT PRIMARY KEY,
    orderId INT NOT NULL DEFAULT 0,
    calcId INT NOT NULL DEFAULT 0,
    nev VARCHAR(200) NOT NULL DEFAULT '',
    osszsuly DECIMAL(12,3) NOT NULL DEFAULT 0,
    termekdij DECIMAL(12,2) NOT NULL DEFAULT 0,
    csk VARCHAR(30) NOT NULL DEFAULT '',
    kt VARCHAR(30) NOT NULL DEFAULT '',
    KEY (calcId)
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

CREATE TABLE pixi_productFee_types (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(50) NOT NULL,
    defaultPrice DECIMAL(12,2) NOT NULL,
    defaultCode VARCHAR(30) NOT NULL
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_hungarian_ci;

INSERT INTO pixi_productFee_types (name, defaultPrice, defaultCode) VALUES
    ('reklámpapír', 85.00, '1121'), ('csomagolóanyag', 57.00, '121');
